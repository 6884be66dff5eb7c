/*
 * Fetches a profile for a token by delegating to the account API and returning its Single.
 */
package account

import account.api.AccountApi
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import profile.ProfileResponse
import io.reactivex.Single

class FetchProfileUseCase(
    private val repository: AccountApi,
    postExecutionThread: SchedulerProvider
) : SingleUseCase<ProfileResponse, FetchProfileUseCase.Params?>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<ProfileResponse> {
        // Params is nullable in the base type, so a null here throws IllegalArgumentException
        // before any API call.
        requireNotNull(params) { "Params cannot be null" }
        return repository.fetchAccount(params.token)
    }

    data class Params(val token: String) {
        companion object {
            fun create(token: String) = Params(token)
        }
    }
}
