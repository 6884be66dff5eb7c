package account.api

import profile.ProfileResponse
import u5.j_2

/**
 * Account information fetcher interface
 */
interface AccountApi {

    /**
     * Fetches the account information of the Authenticated Session
     * @param token - the bearer token
     * @return account information of the Authenticated Session
     */
    fun fetchAccount(
            token: String
    ) : j_2<ProfileResponse>
}
