/*
 * Fetches commission data for a token from a given start date: Params carries both strings, and
 * buildUseCaseObservable hands them to fetchCommissions and returns its Single.
 */
package referralusecase

import app.network.referral.DalbeTixCommissionsApi
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import dalbetix.DalbeTixCommissions
import io.reactivex.Single

/**
 *  UseCase for getting the agent's referral commissions from the repository
 *  @see [SingleUseCase]
 */
class CommissionReportUseCase(
        private val commissionsRepository: DalbeTixCommissionsApi,
        postExecutionThread: SchedulerProvider
) : SingleUseCase<DalbeTixCommissions, CommissionReportUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<DalbeTixCommissions> {
        // A null params throws here, while the Single is being built, not as an error on it.
        if (params == null) throw IllegalArgumentException("Params cant be null")
        return commissionsRepository.fetchCommissions(params.token, params.filterDateFrom)
    }

    data class Params(val token: String, val filterDateFrom: String) {
        companion object {
            /**
             * of only calls the constructor; filterDateFrom is not checked for format.
             */
            fun of(token: String, filterDateFrom: String): Params {
                return Params(token, filterDateFrom)
            }
        }
    }
}
