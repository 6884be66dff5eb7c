package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.ZendetroRegistrationFragment;

/**
 *
 * Subcomponent for {@link ZendetroRegistrationFragment}
 */
public interface ZendetroRegistrationFragmentSubcomponent extends AndroidInjector<ZendetroRegistrationFragment> {

  /**
   * Factory for the ZendetroRegistrationFragment injector. It inherits everything and declares
   * no methods of its own.
   */
  interface ZendetroRegistrationFragmentSubcomponentBuilder extends AndroidInjector.Factory<ZendetroRegistrationFragment> {
    // no custom methods
  }
}
