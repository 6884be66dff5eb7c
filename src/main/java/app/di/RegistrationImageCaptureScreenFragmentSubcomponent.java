/*
 * Declares the dagger.android members injector for RegistrationImageCaptureScreenFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.RegistrationImageCaptureScreenFragment;

/**
 *
 * Subcomponent for {@link RegistrationImageCaptureScreenFragment}
 */
public interface RegistrationImageCaptureScreenFragmentSubcomponent extends AndroidInjector<RegistrationImageCaptureScreenFragment> {

  /**
   * Factory contract whose inherited create receives the fragment instance and returns the
   * AndroidInjector bound to it.
   */
  interface RegistrationImageCaptureScreenFragmentSubcomponentBuilder extends AndroidInjector.Factory<RegistrationImageCaptureScreenFragment> {
    // no custom methods
  }
}
