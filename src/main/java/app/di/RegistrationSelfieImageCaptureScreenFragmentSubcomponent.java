/*
 * Declares the dagger.android members injector for RegistrationSelfieImageCaptureScreenFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.RegistrationSelfieImageCaptureScreenFragment;

/**
 *
 * Subcomponent for {@link RegistrationSelfieImageCaptureScreenFragment}
 */
public interface RegistrationSelfieImageCaptureScreenFragmentSubcomponent extends AndroidInjector<RegistrationSelfieImageCaptureScreenFragment> {

  /**
   * Factory contract whose inherited create receives the selfie capture fragment instance and
   * returns the AndroidInjector bound to it.
   */
  interface RegistrationSelfieImageCaptureScreenFragmentSubcomponentBuilder extends AndroidInjector.Factory<RegistrationSelfieImageCaptureScreenFragment> {
    // no custom methods
  }
}
