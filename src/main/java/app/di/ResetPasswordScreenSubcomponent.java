/*
 * Declares the dagger.android members injector for ResetPasswordScreenFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.ResetPasswordScreenFragment;

/**
 *
 * Subcomponent for {@link ResetPasswordScreenFragment}
 */
public interface ResetPasswordScreenSubcomponent extends AndroidInjector<ResetPasswordScreenFragment> {

  /**
   * The inherited create takes a ResetPasswordScreenFragment and returns the injector for it.
   */
  interface ResetPasswordScreenSubcomponentBuilder extends AndroidInjector.Factory<ResetPasswordScreenFragment> {
    // no custom methods
  }
}
