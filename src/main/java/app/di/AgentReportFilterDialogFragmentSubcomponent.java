/*
 * Declares the dagger.android members injector for AgentReportFilterDialogFragment, a dialog
 * fragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.dialogs.AgentReportFilterDialogFragment;

/**
 *
 * Subcomponent for {@link AgentReportFilterDialogFragment}
 */
public interface AgentReportFilterDialogFragmentSubcomponent extends AndroidInjector<AgentReportFilterDialogFragment> {

  /**
   * The inherited create receives the dialog fragment instance and returns its AndroidInjector.
   */
  interface AgentReportFilterDialogFragmentSubcomponentBuilder extends AndroidInjector.Factory<AgentReportFilterDialogFragment> {
    // no custom methods
  }
}
