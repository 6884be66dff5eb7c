/*
 * Declares the dagger.android members injector for AgentCommissionsFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import zw.co.ecocashremit.controllers.AgentCommissionsFragment;

/**
 *
 * Subcomponent for {@link AgentCommissionsFragment}
 */
public interface AgentCommissionsFragmentSubcomponent extends AndroidInjector<AgentCommissionsFragment> {

  /**
   * The inherited create takes the fragment instance and returns the injector for it.
   */
  interface AgentCommissionsFragmentSubcomponentBuilder extends AndroidInjector.Factory<AgentCommissionsFragment> {
    // no custom methods
  }
}
