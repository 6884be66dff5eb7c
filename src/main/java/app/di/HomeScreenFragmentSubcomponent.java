/*
 * Declares the dagger.android members injector for HomeScreenFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.ui.home.HomeScreenFragment;

/**
 *
 * Subcomponent for {@link HomeScreenFragment}
 */
public interface HomeScreenFragmentSubcomponent extends AndroidInjector<HomeScreenFragment> {

  /**
   * The inherited create takes the fragment instance and returns its injector.
   */
  interface HomeScreenFragmentSubcomponentBuilder extends AndroidInjector.Factory<HomeScreenFragment> {
    // no custom methods
  }
}
