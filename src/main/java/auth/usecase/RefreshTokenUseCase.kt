/*
 * Exchanges a Refresh body for a new AuthResponse through TokenRefreshRepository.refresh,
 * following the SingleUseCase pattern. Callers build RefreshTokenParams, and the SchedulerProvider
 * is passed only to the base class.
 */
package auth.usecase

import app.auth.api.TokenRefreshRepository
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import auth.AuthResponse
import auth.Refresh
import io.reactivex.Single

class RefreshTokenUseCase (private val repository: TokenRefreshRepository,
                           postExecutionThread: SchedulerProvider)
    : SingleUseCase<AuthResponse, RefreshTokenUseCase.RefreshTokenParams>(postExecutionThread) {

    /**
     * Missing params throw synchronously here instead of surfacing as an error through the
     * returned Single.
     */
    override fun buildUseCaseObservable(params: RefreshTokenParams?): Single<AuthResponse> {
        return if (params != null) {
            // Only body reaches the repository; the params object itself is not passed on.
            repository.refresh(params.body)
        } else {
            throw IllegalArgumentException("The refresh token is required inorder to make a refresh token request")
        }
    }

    data class RefreshTokenParams(val body: Refresh) {

        companion object RefreshTokenParamsFactory {

            /**
             * Gives the same result as calling the constructor directly.
             */
            fun create(body: Refresh): RefreshTokenParams = RefreshTokenParams(body)
        }

        override fun toString(): String = "Params(body=$body)"
    }
}
