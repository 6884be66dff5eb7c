/*
 * Declares the dagger.android members injector for ReferralsHomeScreenFragment, obtained through
 * the inherited create method of the nested factory.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.ui.referrals_ui.ReferralsHomeScreenFragment;

public interface ReferralsHomeScreenFragmentSubcomponent extends AndroidInjector<ReferralsHomeScreenFragment> {

	interface ReferralsHomeScreenFragmentSubcomponentBuilder extends AndroidInjector.Factory<ReferralsHomeScreenFragment> {
		// no custom methods
	}
}
