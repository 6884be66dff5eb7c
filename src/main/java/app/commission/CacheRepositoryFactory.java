package app.commission;

import app.network.AgentServiceV3;
import entitymapping.CommissionsMapper;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Every get() builds a new CommissionRepository and asks both providers again, so any sharing
 * depends on how the providers are scoped.
 */
public final class CacheRepositoryFactory implements Factory<CommissionRepository> {
    private final Provider<CommissionsMapper> configProvider;
    private final Provider<AgentServiceV3> httpProvider;
    public CacheRepositoryFactory(Provider<CommissionsMapper> configProvider, Provider<AgentServiceV3> httpProvider) {
        this.configProvider = configProvider;
        this.httpProvider = httpProvider;
    }
    /**
     * Static twin of the constructor, holding the same two providers.
     */
    public static CacheRepositoryFactory create(Provider<CommissionsMapper> configProvider, Provider<AgentServiceV3> httpProvider) {
        return new CacheRepositoryFactory(configProvider, httpProvider);
    }

    @Override
    public CommissionRepository get() {
        return new CommissionRepository(configProvider.get(),httpProvider.get());
    }
}
