/*
 * Supplies AgentService to Dagger. Each get() reads a Context from the provider and hands it to
 * the static provideAgentService, which obtains the service from
 * NetworkServiceFactory.getLegacyApi.
 */
package app.di;

import android.content.Context;

import app.network.AgentService;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AgentServiceFactory implements Factory<AgentService> {
  private final Provider<Context> contextProvider;

  public AgentServiceFactory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  @Override
  public AgentService get() {

    return provideAgentService(contextProvider.get());
  }

  public static AgentServiceFactory create(Provider<Context> contextProvider) {

    return new AgentServiceFactory(contextProvider);
  }

  public static AgentService provideAgentService(Context context) {

    // If getLegacyApi returns null, this throws NullPointerException with the message below
    // instead of injecting null.
    return Preconditions.checkNotNull(NetworkServiceFactory.getLegacyApi(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
