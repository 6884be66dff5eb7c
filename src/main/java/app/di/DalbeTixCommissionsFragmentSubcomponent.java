/*
 * Binds DalbeTixCommissionsFragment into dagger.android members injection.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.ui.referrals_ui.DalbeTixCommissionsFragment;

/**
 * Injector for DalbeTixCommissionsFragment.
 */
public interface DalbeTixCommissionsFragmentSubcomponent extends AndroidInjector<DalbeTixCommissionsFragment> {

	/**
	 * Factory whose inherited create receives the fragment instance and returns its
	 * AndroidInjector.
	 */
	interface DalbeTixCommissionsFragmentSubcomponentBuilder extends AndroidInjector.Factory<DalbeTixCommissionsFragment> {
		// no custom methods
	}
}
