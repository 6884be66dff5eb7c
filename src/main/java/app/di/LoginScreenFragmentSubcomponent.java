/*
 * Declares the dagger.android members injector for LoginScreenFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.LoginScreenFragment;

/**
 *
 * Subcomponent for {@link LoginScreenFragment}
 */
public interface LoginScreenFragmentSubcomponent extends AndroidInjector<LoginScreenFragment> {

  /**
   * The inherited create takes the fragment instance and returns its injector.
   */
  interface LoginScreenFragmentSubcomponentBuilder extends AndroidInjector.Factory<LoginScreenFragment> {
    // no custom methods
  }
}
