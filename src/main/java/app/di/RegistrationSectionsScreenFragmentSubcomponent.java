package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.ui.customer.registration.RegistrationSectionsScreenFragment;

/**
 * Subcomponent for the registration section container
 */
public interface RegistrationSectionsScreenFragmentSubcomponent extends AndroidInjector<RegistrationSectionsScreenFragment> {

	/**
	 * Factory for the RegistrationSectionsScreenFragment injector. It inherits its contract and
	 * adds no methods.
	 */
	interface RegistrationSectionsScreenFragmentSubcomponentBuilder extends AndroidInjector.Factory<RegistrationSectionsScreenFragment> {
		// no custom methods
	}
}
