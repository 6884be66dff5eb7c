/*
 * Requests a password reset by email: the body inside the params goes to
 * PasswordResetRepository.requestPasswordResetByEmail, and that Single is returned unchanged. The
 * SchedulerProvider is only passed on to the SingleUseCase base.
 */
package auth.usecase

import app.auth.api.PasswordResetRepository
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import auth.PassResetByEmailResponse
import auth.PasswordResetByEmailInit
import io.reactivex.Single

class PasswordResetRequestUseCase(private val repository: PasswordResetRepository,
                                   postExecutionThread: SchedulerProvider)
    : SingleUseCase<PassResetByEmailResponse, PasswordResetRequestUseCase.PasswordResetRequestParams>(postExecutionThread) {

    /**
     * Null params throw IllegalArgumentException here, while the Single is being built, rather
     * than as an error the Single emits.
     */
    override fun buildUseCaseObservable(params: PasswordResetRequestParams?): Single<PassResetByEmailResponse> {
        return if (params != null) {
            repository.requestPasswordResetByEmail(params.body)
        } else {
            throw IllegalArgumentException("Password reset request body cannot be null ")
        }
    }

    data class PasswordResetRequestParams(val body: PasswordResetByEmailInit) {

        companion object PasswordResetRequestParamsFactory {

            fun create(body: PasswordResetByEmailInit): PasswordResetRequestParams
                    = PasswordResetRequestParams(body)
        }

        /**
         * Prints only body, using that type's own toString.
         */
        override fun toString(): String = "Params(body=$body)"
    }
}
