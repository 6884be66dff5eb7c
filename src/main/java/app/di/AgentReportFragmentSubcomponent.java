/*
 * Declares the dagger.android members injector for AgentReportFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.AgentReportFragment;

/**
 *
 * Subcomponent for {@link AgentReportFragment}
 */
public interface AgentReportFragmentSubcomponent extends AndroidInjector<AgentReportFragment> {

  /**
   * The inherited create takes the fragment instance and returns its injector.
   */
  interface AgentReportFragmentSubcomponentBuilder extends AndroidInjector.Factory<AgentReportFragment> {
    // no custom methods
  }
}
