/*
 * Dagger factory that builds a CommissionRepository from a CommissionsMapper and an
 * AgentServiceV3. Both are held as providers and resolved on each get, and create simply wraps the
 * constructor.
 */
package app.commission;

import app.network.AgentServiceV3;
import entitymapping.CommissionsMapper;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CommissionRepositoryFactory implements Factory<CommissionRepository> {
    private final Provider<CommissionsMapper> mapperProvider;
    private final Provider<AgentServiceV3> serviceProvider;
    public CommissionRepositoryFactory(Provider<CommissionsMapper> mapperProvider, Provider<AgentServiceV3> serviceProvider) {
        this.mapperProvider = mapperProvider;
        this.serviceProvider = serviceProvider;
    }
    public static CommissionRepositoryFactory create(Provider<CommissionsMapper> mapperProvider, Provider<AgentServiceV3> serviceProvider) {
        return new CommissionRepositoryFactory(mapperProvider, serviceProvider);
    }

    @Override
    public CommissionRepository get() {
        // Repositories are never cached here; every get returns a fresh instance built from
        // whatever the two providers supply.
        return new CommissionRepository(mapperProvider.get(),serviceProvider.get());
    }
}
