/*
 * Use case that sends a BankingDetails body for an agent code to the banking details API with a
 * token, returning the API's BankingDetailsResponse as a Single.
 */
package app.usecase4

import app.api.BankingDetailsApi
import app.banking.BankingDetails
import app.model.banking.BankingDetailsResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

/**
 *  UseCase for saving banking details through the repository
 *  @see [SingleUseCase]
 */
class SaveBankingDetailsUseCase(
        private val bankingDetailsRepository: BankingDetailsApi,
        postExecutionThread: SchedulerProvider
) : SingleUseCase<BankingDetailsResponse, SaveBankingDetailsUseCase.Params>(postExecutionThread) {
    override fun buildUseCaseObservable(params: Params?): Single<BankingDetailsResponse> {
        // Without params there is no token, agent code or body to send, so null throws
        // IllegalArgumentException immediately.
        if (params == null) throw IllegalArgumentException("Params cant be null")
        return bankingDetailsRepository.saveBankingDetails(params.token, params.agentCode, params.body)
    }

    /**
     * body is the BankingDetails payload passed unchanged to saveBankingDetails.
     */
    data class Params(val token: String, val agentCode: String, val body:BankingDetails) {
        companion object {
            fun create(token: String, agentCode: String, body:BankingDetails): Params {
                return Params(token, agentCode, body)
            }
        }
    }
}
