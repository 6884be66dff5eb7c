/*
 * Fetches one beneficiary by passing token, code and beneficiary id to the repository's
 * getZendetro and returning that Single unchanged.
 */
package beneficiary.usecase

import app.beneficiary.BeneficiaryResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single
import zendetro.repository.ZendetroRepository

class GetBeneficiaryUseCase(
    private val repository: ZendetroRepository,
    postExecutionThread: SchedulerProvider
) : SingleUseCase<BeneficiaryResponse, GetBeneficiaryUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<BeneficiaryResponse> {
        params ?: throw IllegalArgumentException("Token, Code, BeneficiaryID params cannot be null")
        return repository.getZendetro(params.token, params.code, params.beneficiaryID)
    }

    /**
     * These fields are var, so a Params instance can be changed after it is created, and its
     * companion object is empty.
     */
    data class Params(
        var token: String,
        var code: String,
        var beneficiaryID: String
    ) {
        companion object;
    }
}
