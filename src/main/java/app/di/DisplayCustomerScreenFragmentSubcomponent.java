/*
 * Declares the dagger.android members injector for DisplayCustomerScreenFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.DisplayCustomerScreenFragment;

/**
 *
 * Subcomponent for {@link DisplayCustomerScreenFragment}
 */
public interface DisplayCustomerScreenFragmentSubcomponent extends AndroidInjector<DisplayCustomerScreenFragment> {

  /**
   * Factory contract only. The inherited create takes the fragment instance and returns the
   * injector for it.
   */
  interface DisplayCustomerScreenFragmentSubcomponentBuilder extends AndroidInjector.Factory<DisplayCustomerScreenFragment> {
    // no custom methods
  }
}
