/*
 * Declares the dagger.android members injector for FamilyAndFriendsListFragment. The nested
 * factory supplies one through its inherited create method.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.ui.referrals_ui.FamilyAndFriendsListFragment;

public interface FamilyAndFriendsListFragmentSubcomponent extends AndroidInjector<FamilyAndFriendsListFragment> {

	interface FamilyAndFriendsListFragmentSubcomponentBuilder extends AndroidInjector.Factory<FamilyAndFriendsListFragment> {
		// no custom methods
	}
}
