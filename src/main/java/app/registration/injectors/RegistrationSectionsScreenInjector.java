package app.registration.injectors;

import app.injection.ViewModelFactory;

import zw.co.ecocashremit.ui.customer.registration.RegistrationSectionsScreenFragment;

@SuppressWarnings("nls")
public final class RegistrationSectionsScreenInjector {

	/**
	 * Inject the Fragment dependencies
	 * @param fragment this is the fragment instance
	 * @param viewModelFactory this is the view model factory for this fragment
	 */
	public static void injectMembers(final RegistrationSectionsScreenFragment fragment, final ViewModelFactory viewModelFactory) {
		// The passed factory is stored in viewModelFactory. Renaming that field or making it
		// non-public breaks this cross-package write.
		fragment.viewModelFactory = viewModelFactory;
	}
}
