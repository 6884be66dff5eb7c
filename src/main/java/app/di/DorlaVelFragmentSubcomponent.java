/*
 * Declares the dagger.android injector type for DorlaVelFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.ui.adla.DorlaVelFragment;

/**
 * Injector for DorlaVelFragment.
 */
public interface DorlaVelFragmentSubcomponent extends AndroidInjector<DorlaVelFragment> {

	/**
	 * The inherited create takes the fragment instance and returns its injector.
	 */
	interface DorlaVelFragmentSubcomponentBuilder extends AndroidInjector.Factory<DorlaVelFragment> {
		// no custom methods
	}
}
