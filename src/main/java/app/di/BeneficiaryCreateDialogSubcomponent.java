/*
 * Declares the dagger.android members injector for BeneficiaryCreateDialog.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.dialogs.BeneficiaryCreateDialog;

/**
 *
 * Subcomponent for {@link BeneficiaryCreateDialog}
 */
public interface BeneficiaryCreateDialogSubcomponent extends AndroidInjector<BeneficiaryCreateDialog> {

  /**
   * The inherited create takes the dialog instance and returns the injector for it.
   */
  interface BeneficiaryCreateDialogSubcomponentBuilder extends AndroidInjector.Factory<BeneficiaryCreateDialog> {
    // no custom methods
  }
}
