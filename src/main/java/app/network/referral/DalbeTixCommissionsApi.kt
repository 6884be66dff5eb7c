package app.network.referral

import dalbetix.DalbeTixCommissions
import u5.j_2

interface DalbeTixCommissionsApi {

    /**
     * Takes the same token and start-date arguments as fetchCycleOptions; only the response type
     * differs.
     */
    fun fetchCommissions(
        token: String,
        filterDateFrom: String
    ): j_2<DalbeTixCommissions>
}
