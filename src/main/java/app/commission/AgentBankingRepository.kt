/*
 * Loading and saving banking details both pass the token and agent code to the service unchanged,
 * and turn the entity the service returns into a response model through the shared mapper. Saving
 * also converts the outgoing domain object to an entity first, so the mapper works in both
 * directions.
 */
package app.commission

import app.api.BankingDetailsApi
import app.banking.BankingDetails
import app.model.banking.BankingDetailsResponse
import app.network.AgentServiceV3
import entitymapping.BankingDetailsMapper
import io.reactivex.Single
import zw.co.ecocashremit.data.model.commision.BankingDetailsEntity

/**
 * Provides BankingDetailsApi through the AgentServiceV3 agent banking calls and returns
 * BankingDetailsResponse domain models built by the mapper.
 */
class AgentBankingRepository(
    private val mapper: BankingDetailsMapper,
    private val service: AgentServiceV3,
) : BankingDetailsApi {

    override fun loadBankingDetails(
        token: String,
        agentCode: String,
    ): Single<BankingDetailsResponse> {
        return service.getBankingDetails(
            token,
            agentCode,
        ).map(::mapBankingDetails)
    }

    /**
     * The body is converted before the service is called, so if toEntity throws, the exception
     * comes straight out of this method rather than through the Single.
     */
    override fun saveBankingDetails(
        token: String,
        agentCode: String,
        body: BankingDetails,
    ): Single<BankingDetailsResponse> {
        return service.updateBankingDetails(
            token,
            agentCode,
            mapper.toEntity(body),
        ).map(::mapEditedBankingDetails)
    }

    /**
     * Both mapping helpers call the same toModel; they run only when the service Single succeeds,
     * and errors reach subscribers without being mapped.
     */
    private fun mapBankingDetails(entity: BankingDetailsEntity): BankingDetailsResponse {
        return mapper.toModel(entity)
    }

    private fun mapEditedBankingDetails(entity: BankingDetailsEntity): BankingDetailsResponse {
        return mapper.toModel(entity)
    }
}
