/*
 * Assigns a ViewModelFactory to the viewModelFactory field of an AgentCommissionsFragment.
 */
package app.fragment.injectors;

import app.injection.ViewModelFactory;

import zw.co.ecocashremit.controllers.AgentCommissionsFragment;

@SuppressWarnings("nls")
public final class AgentCommissionsInjector {
  public static void injectMembers(AgentCommissionsFragment fragment, ViewModelFactory viewModelFactory) {
    // This is a plain field write, so a null factory is stored without any check.
    fragment.viewModelFactory = viewModelFactory;
  }
}
