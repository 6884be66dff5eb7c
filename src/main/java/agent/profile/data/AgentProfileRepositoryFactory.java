/*
 * Supplies AgentProfileRepository objects to the dependency graph from two providers: one gives
 * the AgentServiceV3 and one gives the ProfileMapper. The constructor and create only store the
 * providers, and no repository exists until get() runs.
 */
package agent.profile.data;

import app.network.AgentServiceV3;
import app.profile.mapper.ProfileMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AgentProfileRepositoryFactory implements Factory<AgentProfileRepository> {
  private final Provider<AgentServiceV3> serviceProvider;

  private final Provider<ProfileMapper> mapperProvider;

  public AgentProfileRepositoryFactory(Provider<AgentServiceV3> serviceProvider,
      Provider<ProfileMapper> mapperProvider) {
    this.serviceProvider = serviceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AgentProfileRepository get() {
    // Both providers are asked again on each call. AgentServiceV3 goes first to the constructor,
    // ProfileMapper second.
    return new AgentProfileRepository(serviceProvider.get(), mapperProvider.get());
  }

  // AppComponentImpl calls this with two lambda providers and then calls get() once, so each
  // profile ViewModel it builds gets its own repository.
  public static AgentProfileRepositoryFactory create(Provider<AgentServiceV3> serviceProvider,
      Provider<ProfileMapper> mapperProvider) {
    return new AgentProfileRepositoryFactory(serviceProvider, mapperProvider);
  }
}
