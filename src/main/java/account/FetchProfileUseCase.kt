package account

import account.api.AccountApi
import app.provider.SessionProvider
import app.usecase.SingleUseCase
import profile.ProfileResponse
import u5.j_2

class FetchProfileUseCase(
    private val repository: AccountApi,
    postExecutionThread: SessionProvider
) : SingleUseCase<ProfileResponse, FetchProfileUseCase.Params?>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): j_2<ProfileResponse> {
        // requireNotNull throws IllegalArgumentException with this message on null, and lets
        // params be used as non-null below.
        requireNotNull(params) { "Params cannot be null" }
        return repository.fetchAccount(params.token)
    }

    data class Params(val token: String) {
        companion object {
            fun create(token: String) = Params(token)
        }
    }
}
