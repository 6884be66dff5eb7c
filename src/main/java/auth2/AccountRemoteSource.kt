package auth2

import accounts.Accounts
import app.accounts.model.AccountsResponse
import io.reactivex.Single

interface AccountRemoteSource {
    /**
     * updateAccount sends an Accounts body with the code; getAccount sends only token and code.
     */
    fun updateAccount(token: String, code: String, body: Accounts): Single<AccountsResponse>
    fun getAccount(token: String, code: String): Single<AccountsResponse>
}
