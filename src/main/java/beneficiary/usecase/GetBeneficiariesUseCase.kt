/*
 * Fetches the beneficiary list by passing a token and code to the repository and returning its
 * Single unchanged, while the SchedulerProvider goes to the SingleUseCase base.
 */
package beneficiary.usecase

import app.beneficiary.BeneficiaryList
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single
import zendetro.repository.ZendetroRepository

class GetBeneficiariesUseCase(
    private val repository: ZendetroRepository,
    postExecutionThread: SchedulerProvider
) : SingleUseCase<BeneficiaryList, GetBeneficiariesUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<BeneficiaryList> {
        // Null params throw here while the Single is being built, so the repository is never
        // called.
        params ?: throw IllegalArgumentException("Token, Code Params cannot be null")
        return repository.getBeneficiaries(params.token, params.code)
    }

    data class Params(
        val token: String,
        val code: String
    ) {
        companion object {
            fun create(token: String, code: String): Params {
                return Params(token, code)
            }
        }
    }
}
