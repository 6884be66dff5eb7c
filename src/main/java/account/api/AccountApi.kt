package account.api

import profile.ProfileResponse
import io.reactivex.Single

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
    ) : Single<ProfileResponse>
}
