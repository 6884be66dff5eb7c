/*
 * Use case that asks the commissions API for commissions using a token and a start-date filter,
 * returned as a Single through the SingleUseCase base.
 */
package app.usecase4

import app.api.CommissionsApi
import app.banking.Commissions
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

/**
 *  UseCase for getting commissions from the repository
 *  @see [SingleUseCase]
 */
class CommissionsUseCase(
        private val commissionsRepository: CommissionsApi,
        postExecutionThread: SchedulerProvider
) : SingleUseCase<Commissions, CommissionsUseCase.Params>(postExecutionThread) {
    override fun buildUseCaseObservable(params: Params?): Single<Commissions> {
        // Params are required; a null argument throws IllegalArgumentException directly instead of
        // yielding an error Single.
        if (params == null) throw IllegalArgumentException("Params cant be null")
        return commissionsRepository.getCommissions(params.token, params.filterDateFrom)
    }

    data class Params(val token: String, val filterDateFrom: String) {
        companion object {
            /**
             * Returns a new Params with the same arguments the constructor takes.
             */
            fun create(token: String, filterDateFrom: String): Params {
                return Params(token, filterDateFrom)
            }
        }
    }
}
