/*
 * Fetches the agent commission report for a token and start date, and converts the returned entity
 * into the Commissions model with the mapper's toResponse.
 */
package app.commission

import app.api.CommissionsApi
import app.banking.Commissions
import app.network.AgentServiceV3
import entitymapping.CommissionsMapper
import io.reactivex.Single
import zw.co.ecocashremit.data.model.commision.CommissionsEntity

/**
 * Provides CommissionsApi through the agent commission report. filterDateFrom is passed to the
 * service unchanged.
 */
class CommissionRepository(
    private val mapper: CommissionsMapper,
    private val service: AgentServiceV3,
): CommissionsApi {

    override fun getCommissions(
        token: String,
        filterDateFrom: String
    ): Single<Commissions> {
        return service.getCommissionsReport(
            token,
            filterDateFrom
        ).map(::mapCommissions)
    }

    /**
     * Runs only when the report Single succeeds; a service error skips mapping and reaches
     * subscribers as it is.
     */
    private fun mapCommissions(entity: CommissionsEntity): Commissions {
        return mapper.toResponse(entity)
    }
}
