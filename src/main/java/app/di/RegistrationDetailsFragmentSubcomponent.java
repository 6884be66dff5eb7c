/*
 * Declares the dagger.android members injector for RegistrationDetailsFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.ui.customer.registration.RegistrationDetailsFragment;

/**
 *Subcomponent for RegistrationDetailsFragment
 */
public interface RegistrationDetailsFragmentSubcomponent extends AndroidInjector<RegistrationDetailsFragment> {

	/**
	 * The inherited create receives the fragment instance and returns the matching AndroidInjector
	 * for it.
	 */
	interface RegistrationDetailsFragmentSubcomponentBuilder extends AndroidInjector.Factory<RegistrationDetailsFragment> {
		// no custom methods
	}
}
