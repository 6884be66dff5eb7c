package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.LoginActivity;

/**
 * Subcomponent for {@link LoginActivity}
 */
public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

  /**
   * Injector factory for LoginActivity, with no extra methods declared.
   */
  interface LoginActivitySubcomponentBuilder extends AndroidInjector.Factory<LoginActivity> {
    // no custom methods
  }
}
