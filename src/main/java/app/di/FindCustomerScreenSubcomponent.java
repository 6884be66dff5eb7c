/*
 * Declares the dagger.android members injector for FindCustomerScreenFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.FindCustomerScreenFragment;

/**
 * Subcomponent for {@link FindCustomerScreenFragment}
 */
public interface FindCustomerScreenSubcomponent extends AndroidInjector<FindCustomerScreenFragment> {

  /**
   * The inherited create takes a FindCustomerScreenFragment and returns the injector for it.
   */
  interface FindCustomerScreenSubcomponentBuilder extends AndroidInjector.Factory<FindCustomerScreenFragment> {
    // no custom methods
  }
}
