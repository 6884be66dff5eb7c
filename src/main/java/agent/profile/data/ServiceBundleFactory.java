package agent.profile.data;

import app.network.AgentServiceV3;
import app.profile.mapper.ProfileMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceBundleFactory implements Factory<AgentProfileRepository> {
  private final Provider<AgentServiceV3> sessionStoreProvider;

  private final Provider<ProfileMapper> configRepositoryProvider;

  public ServiceBundleFactory(Provider<AgentServiceV3> sessionStoreProvider,
      Provider<ProfileMapper> configRepositoryProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public AgentProfileRepository get() {
    // Both providers are asked again on each call. AgentServiceV3 goes first to the constructor,
    // ProfileMapper second.
    return new AgentProfileRepository(sessionStoreProvider.get(), configRepositoryProvider.get());
  }

  public static ServiceBundleFactory create(Provider<AgentServiceV3> sessionStoreProvider,
      Provider<ProfileMapper> configRepositoryProvider) {
    return new ServiceBundleFactory(sessionStoreProvider, configRepositoryProvider);
  }
}
