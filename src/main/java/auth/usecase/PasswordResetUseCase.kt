/*
 * Completes an SMS password reset by sending a token and a PasswordResetBySMS body to the
 * repository's resetPasswordBySms, which returns a Single of PassResetByEmailResponse. The params
 * keep both values together, and the SchedulerProvider is only handed to the SingleUseCase base.
 */
package auth.usecase

import app.auth.api.PasswordResetRepository
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import auth.PassResetByEmailResponse
import auth.PasswordResetBySMS
import io.reactivex.Single

class PasswordResetUseCase(private val repository: PasswordResetRepository,
                                   postExecutionThread: SchedulerProvider)
    : SingleUseCase<PassResetByEmailResponse, PasswordResetUseCase.PasswordResetParams>(postExecutionThread) {

    /**
     * Null params throw IllegalArgumentException while building, before any request is made,
     * rather than surfacing as an error inside the returned Single.
     */
    override fun buildUseCaseObservable(params: PasswordResetParams?): Single<PassResetByEmailResponse> {
        return if (params != null) {
            // The token goes first and the body second, matching the argument order of
            // resetPasswordBySms.
            repository.resetPasswordBySms(params.token, params.body)
        } else {
            throw IllegalArgumentException("Password reset request token and body cannot be null ")
        }
    }

    data class PasswordResetParams(val token: String, val body: PasswordResetBySMS) {

        companion object PasswordResetParamsFactory {

            fun create(token: String, body: PasswordResetBySMS): PasswordResetParams
                    = PasswordResetParams(token, body)
        }

        /**
         * The token is written out as it is, followed by the body's own toString.
         */
        override fun toString(): String = "Params(token=$token, body=$body)"
    }
}
