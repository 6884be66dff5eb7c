package app.commission;

import app.network.AgentServiceV3;
import entitymapping.BankingDetailsMapper;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Every get() builds a new AgentBankingRepository and asks both providers again, so any sharing
 * depends on how the providers are scoped.
 */
public final class ApiRepositoryFactory implements Factory<AgentBankingRepository> {
    private final Provider<BankingDetailsMapper> clientProvider;
    private final Provider<AgentServiceV3> httpProvider;
    public ApiRepositoryFactory(Provider<BankingDetailsMapper> clientProvider, Provider<AgentServiceV3> httpProvider) {
        this.clientProvider = clientProvider;
        this.httpProvider = httpProvider;
    }

    /**
     * Static twin of the constructor, holding the same two providers.
     */
    public static ApiRepositoryFactory create(Provider<BankingDetailsMapper> clientProvider, Provider<AgentServiceV3> httpProvider) {
        return new ApiRepositoryFactory(clientProvider, httpProvider);
    }
    @Override
    public AgentBankingRepository get() {
        return new AgentBankingRepository(clientProvider.get(),httpProvider.get());
    }
}
