/*
 * Declares the dagger.android members injector for CountryPickDialog.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.dialogs.CountryPickDialog;

/**
 *
 * Subcomponent for {@link CountryPickDialog}
 */
public interface CountryPickDialogSubcomponent extends AndroidInjector<CountryPickDialog> {

  /**
   * The inherited create takes the dialog instance and returns its injector.
   */
  interface CountryPickDialogSubcomponentBuilder extends AndroidInjector.Factory<CountryPickDialog> {
    // no custom methods
  }
}
