package auth2

import accounts.Accounts
import app.accounts.model.AccountsResponse
import u5.j_2

interface AuthRemoteSource {
    /**
     * submitCode sends an Accounts body with the code; confirmCode sends only token and code.
     */
    fun submitCode(token: String, code: String, body: Accounts): j_2<AccountsResponse>
    fun confirmCode(token: String, code: String): j_2<AccountsResponse>
}
