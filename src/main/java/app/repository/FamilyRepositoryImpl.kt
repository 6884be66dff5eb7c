/*
 * Fetches agent referrals from AgentServiceV3 and maps the response to FamilyResponse through
 * FamilyMapper, passing token and filterDateFrom through unchanged.
 */
package app.repository

import dalbetix.FamilyResponse
import app.network.AgentServiceV3
import app.network.referral.DalbeTixReferralsApi
import referral.FamilyMapper
import io.reactivex.Single

class FamilyRepositoryImpl(
    private val mapper: FamilyMapper,
    private val serviceV3: AgentServiceV3,
) : DalbeTixReferralsApi {

    override fun fetchReferrals(
        token: String,
        filterDateFrom: String,
    ): Single<FamilyResponse> {
        return serviceV3.getAgentReferrals(
            token,
            filterDateFrom
        ).map {
            // Runs only when the service call succeeds. Service errors reach the subscriber
            // without being mapped.
            mapper.toDomain(it)
        }
    }
}
