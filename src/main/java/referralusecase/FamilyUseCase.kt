/*
 * Fetches the agent's referrals through the referrals API. buildUseCaseObservable hands the token
 * and the date filter from Params to fetchReferrals unchanged and returns its Single. Params.of is
 * a plain factory.
 */
package referralusecase

import app.network.referral.DalbeTixReferralsApi
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import dalbetix.FamilyResponse
import io.reactivex.Single

/**
 *  UseCase for getting the agent's family and friends referrals from the repository
 *  @see [SingleUseCase]
 */
class FamilyUseCase(
        private val familyRepository: DalbeTixReferralsApi,
        postExecutionThread: SchedulerProvider
) : SingleUseCase<FamilyResponse, FamilyUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<FamilyResponse> {
        // A null Params throws IllegalArgumentException while the Single is being built, so no
        // request is made.
        if (params == null) throw IllegalArgumentException("Params cant be null")
        return familyRepository.fetchReferrals(params.token, params.filterDateFrom)
    }

    data class Params(val token: String, val filterDateFrom: String) {
        companion object {
            fun of(token: String, filterDateFrom: String): Params {
                return Params(token, filterDateFrom)
            }
        }
    }
}
