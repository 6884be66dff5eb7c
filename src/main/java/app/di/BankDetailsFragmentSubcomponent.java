/*
 * Declares the dagger.android injector for BankDetailsFragment, created through the inherited
 * create method of the nested factory.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.ui.bank_details.BankDetailsFragment;

public interface BankDetailsFragmentSubcomponent extends AndroidInjector<BankDetailsFragment> {

	interface BankDetailsFragmentSubcomponentBuilder extends AndroidInjector.Factory<BankDetailsFragment> {
		// no custom methods
	}
}
