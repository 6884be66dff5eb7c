/*
 * Declares the dagger.android members injector for OTPScreenFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.OTPScreenFragment;

/**
 *
 * Subcomponent for {@link OTPScreenFragment}
 */
public interface OTPScreenFragmentSubcomponent extends AndroidInjector<OTPScreenFragment> {

  /**
   * The inherited create takes the fragment instance and returns its injector.
   */
  interface OTPScreenFragmentSubcomponentBuilder extends AndroidInjector.Factory<OTPScreenFragment> {
    // no custom methods
  }
}
