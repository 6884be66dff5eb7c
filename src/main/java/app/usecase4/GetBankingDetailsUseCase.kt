/*
 * Use case that loads banking details for an agent code from the banking details API, authorised
 * by a token, as a Single through the SingleUseCase base.
 */
package app.usecase4

import app.api.BankingDetailsApi
import app.model.banking.BankingDetailsResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

/**
 *  UseCase for getting banking details from the repository
 *  @see [SingleUseCase]
 */
class GetBankingDetailsUseCase(
        private val bankingDetailsRepository: BankingDetailsApi,
        postExecutionThread: SchedulerProvider
) : SingleUseCase<BankingDetailsResponse, GetBankingDetailsUseCase.Params>(postExecutionThread) {
    override fun buildUseCaseObservable(params: Params?): Single<BankingDetailsResponse> {
        // Null params throw IllegalArgumentException directly from this call rather than yielding
        // an error Single.
        if (params == null) throw IllegalArgumentException("Params cant be null")
        return bankingDetailsRepository.loadBankingDetails(params.token, params.agentCode)
    }

    data class Params(val token: String, val agentCode: String) {
        companion object {
            /**
             * Returns a new Params with the same arguments the constructor takes.
             */
            fun create(token: String, agentCode: String): Params {
                return Params(token, agentCode)
            }
        }
    }
}
