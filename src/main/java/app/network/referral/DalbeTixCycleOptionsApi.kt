package app.network.referral

import dalbetix.FamilyResponse
import io.reactivex.Single

interface DalbeTixCycleOptionsApi {

    /**
     * Same arguments as fetchCommissions, but yields a FamilyResponse instead of commissions.
     */
    fun fetchCycleOptions(
        token: String,
        filterDateFrom: String
    ): Single<FamilyResponse>
}
