/*
 * Supplies AgentServiceV3 to Dagger. Every get() resolves a Context and passes it to the static
 * provideAgentServiceV3, which asks NetworkServiceFactory.getV3Api for the service.
 */
package app.di;

import android.content.Context;

import app.network.AgentServiceV3;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AgentServiceV3Factory implements Factory<AgentServiceV3> {
  private final Provider<Context> contextProvider;

  public AgentServiceV3Factory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  @Override
  public AgentServiceV3 get() {

    // Nothing is cached in this class, so each call reaches getV3Api again.
    return provideAgentServiceV3(contextProvider.get());
  }

  public static AgentServiceV3Factory create(Provider<Context> contextProvider) {

    return new AgentServiceV3Factory(contextProvider);
  }

  public static AgentServiceV3 provideAgentServiceV3(Context context) {

    // A null result fails fast with NullPointerException.
    return Preconditions.checkNotNull(NetworkServiceFactory.getV3Api(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
