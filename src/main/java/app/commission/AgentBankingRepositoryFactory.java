/*
 * Dagger factory that builds an AgentBankingRepository from a BankingDetailsMapper and an
 * AgentServiceV3. Both are held as providers and resolved only when get is called. create is the
 * static entry point and is equivalent to the constructor.
 */
package app.commission;

import app.network.AgentServiceV3;
import entitymapping.BankingDetailsMapper;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AgentBankingRepositoryFactory implements Factory<AgentBankingRepository> {
    private final Provider<BankingDetailsMapper> mapperProvider;
    private final Provider<AgentServiceV3> serviceProvider;
    public AgentBankingRepositoryFactory(Provider<BankingDetailsMapper> mapperProvider, Provider<AgentServiceV3> serviceProvider) {
        this.mapperProvider = mapperProvider;
        this.serviceProvider = serviceProvider;
    }

    public static AgentBankingRepositoryFactory create(Provider<BankingDetailsMapper> mapperProvider, Provider<AgentServiceV3> serviceProvider) {
        return new AgentBankingRepositoryFactory(mapperProvider, serviceProvider);
    }
    @Override
    public AgentBankingRepository get() {
        // Each call asks both providers again and builds a new repository, so whether instances
        // are shared depends on how the providers were bound.
        return new AgentBankingRepository(mapperProvider.get(),serviceProvider.get());
    }
}
