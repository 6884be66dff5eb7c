/*
 * Fetches referrals as an RxJava Single, which emits one FamilyResponse or an error.
 */
package app.network.referral

import dalbetix.FamilyResponse
import io.reactivex.Single

interface DalbeTixReferralsApi {

    fun fetchReferrals(
        token: String,
        filterDateFrom: String
    ): Single<FamilyResponse>
}
