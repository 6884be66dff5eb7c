/*
 * Starts an SMS-based password reset. PasswordResetSubmitParams wraps a PasswordResetBySMSInit
 * body, and buildUseCaseObservable passes it to the repository's requestPasswordResetBySms,
 * returning that Single of PassResetByEmailResponse. The SchedulerProvider is only passed through
 * to the SingleUseCase base.
 */
package auth.usecase

import app.auth.api.PasswordResetRepository
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import auth.PassResetByEmailResponse
import auth.PasswordResetBySMSInit
import io.reactivex.Single

class PasswordResetSubmitUseCase(private val repository: PasswordResetRepository,
                                 postExecutionThread: SchedulerProvider)
    : SingleUseCase<PassResetByEmailResponse, PasswordResetSubmitUseCase.PasswordResetSubmitParams>(postExecutionThread) {

    /**
     * Without params no request is built; the exception reaches the caller of this method rather
     * than travelling through Single.
     */
    override fun buildUseCaseObservable(params: PasswordResetSubmitParams?): Single<PassResetByEmailResponse> {
        return if (params != null) {
            // The Single comes straight from the repository, and nothing here adds scheduling,
            // retries or mapping to it.
            repository.requestPasswordResetBySms(params.body)
        } else {
            throw IllegalArgumentException("Password reset request body cannot be null ")
        }
    }

    data class PasswordResetSubmitParams(val body: PasswordResetBySMSInit) {

        companion object PasswordResetSubmitParamsFactory {

            fun create(body: PasswordResetBySMSInit): PasswordResetSubmitParams
                    = PasswordResetSubmitParams(body)
        }

        /**
         * Prints only body, so what shows depends on that type's toString.
         */
        override fun toString(): String = "Params(body=$body)"
    }
}
