package auth2

import accounts.Accounts
import app.accounts.model.AccountsResponse
import io.reactivex.Single

interface AuthRemoteSource {
    /**
     * submitCode sends an Accounts body with the code; confirmCode sends only token and code.
     */
    fun submitCode(token: String, code: String, body: Accounts): Single<AccountsResponse>
    fun confirmCode(token: String, code: String): Single<AccountsResponse>
}
