/*
 * Assigns a ViewModelFactory to the viewModelFactory field of a FindCustomerScreenFragment.
 */
package app.fragment.injectors;

import app.injection.ViewModelFactory;

import zw.co.ecocashremit.controllers.FindCustomerScreenFragment;

@SuppressWarnings("nls")
public final class FindCustomerScreenInjector {
  public static void injectMembers(FindCustomerScreenFragment fragment, ViewModelFactory viewModelFactory) {
    // This direct write needs the field to stay accessible from this package.
    fragment.viewModelFactory = viewModelFactory;
  }
}
