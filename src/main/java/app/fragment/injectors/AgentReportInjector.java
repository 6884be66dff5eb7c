/*
 * Sets the viewModelFactory field of an AgentReportFragment to the factory it is given.
 */
package app.fragment.injectors;

import app.injection.ViewModelFactory;

import zw.co.ecocashremit.controllers.AgentReportFragment;

@SuppressWarnings("nls")
public final class AgentReportInjector {
  public static void injectMembers(AgentReportFragment fragment, ViewModelFactory viewModelFactory) {
    // A null fragment throws NullPointerException here; a null factory is simply stored.
    fragment.viewModelFactory = viewModelFactory;
  }
}
