package app.network.referral

import dalbetix.FamilyResponse
import u5.j_2

interface DalbeTixCycleOptionsApi {

    /**
     * Same arguments as fetchCommissions, but yields a FamilyResponse instead of commissions.
     */
    fun fetchCycleOptions(
        token: String,
        filterDateFrom: String
    ): j_2<FamilyResponse>
}
