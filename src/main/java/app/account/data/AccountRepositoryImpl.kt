/*
 * Sends account fetch and update calls to AgentService, and only updateAccount builds an outgoing
 * body, by running the Accounts value through requestMapper.
 */
package app.account.data

import app.accounts.model.AccountsResponse
import accounts.Accounts
import auth2.AccountRemoteSource
import app.accounts.AccountsRequestMapper
import app.accounts.AccountsResponseMapper
import app.network.AgentService
import io.reactivex.Single

/**
 * Implements AccountRemoteSource by delegating to AgentService; each response is converted with
 * responseMapper before callers see it.
 */
class AccountRepositoryImpl(
    private val service: AgentService,
    private val requestMapper: AccountsRequestMapper,
    private val responseMapper: AccountsResponseMapper
) : AccountRemoteSource {
    override fun updateAccount(token: String, code: String,body: Accounts): Single<AccountsResponse> {
        // requestMapper.map runs as soon as updateAccount is called, before anyone subscribes.
        // responseMapper runs only when the service emits, and a service error goes to the
        // subscriber without reaching it.
        return service.updateAccount(token,code,requestMapper.map(body))
            .map { responseMapper.map(it) }


    }

    override fun getAccount(token: String, code: String): Single<AccountsResponse> {
        // No request body is built here: token and code go to the service as given.
        return service.getAccount(token,code)
            .map { responseMapper.map(it) }
    }

}
