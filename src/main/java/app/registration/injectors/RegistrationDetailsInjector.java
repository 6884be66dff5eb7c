package app.registration.injectors;

import app.injection.ViewModelFactory;

import zw.co.ecocashremit.ui.customer.registration.RegistrationDetailsFragment;

@SuppressWarnings("nls")
public final class RegistrationDetailsInjector {

	/**
	 * Inject the Fragment dependencies
	 *
	 * @param fragment         this is the fragment instance
	 * @param viewModelFactory this is the view model factory for this fragment
	 */
	public static void injectMembers(final RegistrationDetailsFragment fragment, final ViewModelFactory viewModelFactory) {
		// Only viewModelFactory is assigned, with no null check. The field must stay public, since
		// this injector lives in another package.
		fragment.viewModelFactory = viewModelFactory;
	}
}
