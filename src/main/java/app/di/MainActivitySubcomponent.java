package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.MainActivity;

/**
 * Sub component for {@link MainActivity}
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

  /**
   * Injector factory for MainActivity. It declares no methods of its own.
   */
  interface MainActivitySubcomponentBuilder extends AndroidInjector.Factory<MainActivity> {
    // no custom methods
  }
}
