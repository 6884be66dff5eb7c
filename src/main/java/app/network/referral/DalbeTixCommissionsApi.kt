package app.network.referral

import dalbetix.DalbeTixCommissions
import io.reactivex.Single

interface DalbeTixCommissionsApi {

    /**
     * Takes the same token and start-date arguments as fetchReferrals; only the response type
     * differs.
     */
    fun fetchCommissions(
        token: String,
        filterDateFrom: String
    ): Single<DalbeTixCommissions>
}
