/*
 * Assigns a ViewModelFactory to the viewModelFactory field of a ZendetroRegistrationFragment.
 */
package app.fragment.injectors;

import app.injection.ViewModelFactory;

import zw.co.ecocashremit.controllers.ZendetroRegistrationFragment;

@SuppressWarnings("nls")
public final class ZendetroRegistrationInjector {
  public static void injectMembers(ZendetroRegistrationFragment fragment, ViewModelFactory viewModelFactory) {
    // Each call overwrites any factory that was set before; null is stored without a check.
    fragment.viewModelFactory = viewModelFactory;
  }
}
