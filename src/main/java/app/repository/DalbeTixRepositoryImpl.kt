/*
 * Fetches DalbeTix commissions from AgentServiceV3 and converts the emitted response to the domain
 * type with DalbeTixCommissionsMapper. The token and date filter are passed through unchanged.
 */
package app.repository

import dalbetix.DalbeTixCommissions
import app.network.AgentServiceV3
import app.network.referral.DalbeTixCommissionsApi
import referral.DalbeTixCommissionsMapper
import io.reactivex.Single

class DalbeTixRepositoryImpl(
    private val mapper: DalbeTixCommissionsMapper,
    private val service: AgentServiceV3,
) : DalbeTixCommissionsApi {

    override fun fetchCommissions(
        token: String,
        filterDateFrom: String,
    ): Single<DalbeTixCommissions> {
        return service.getDalbeTixCommissions(
            token,
            filterDateFrom
        ).map {
            // Runs only on success. A service error skips it, and an exception thrown here becomes
            // the Single's error.
            mapper.toDomain(it)
        }
    }
}
