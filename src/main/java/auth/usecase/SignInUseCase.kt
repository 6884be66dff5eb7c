/*
 * Signs a user in by passing a SignIn body to SignInRepository.signIn and returning its Single of
 * AuthResponse. The params wrap the body, and the SchedulerProvider goes to the SingleUseCase
 * base.
 */
package auth.usecase

import app.auth.api.SignInRepository
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import auth.AuthResponse
import auth.SignIn
import io.reactivex.Single

class SignInUseCase(private val repository: SignInRepository,
                              postExecutionThread: SchedulerProvider)
    : SingleUseCase<AuthResponse, SignInUseCase.SignInParams>(postExecutionThread) {

    /**
     * Null params throw IllegalArgumentException while the Single is being built, not as an error
     * inside the returned Single.
     */
    override fun buildUseCaseObservable(params: SignInParams?): Single<AuthResponse> {
        return if (params != null) {
            repository.signIn(params.body)
        } else {
            throw IllegalArgumentException("Username and password params cannot be null for SignInUser")
        }
    }

    data class SignInParams(val body: SignIn) {

        companion object SignInParamsFactory {

            fun create(body: SignIn): SignInParams
                    = SignInParams(body)
        }

        override fun toString(): String = "Params(body=$body)"
    }
}
