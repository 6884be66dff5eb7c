/*
 * Runs the remote account update as a Single-based use case. buildUseCaseObservable passes the
 * token, account code and body from Params to AccountRemoteSource.updateAccount. The scheduler
 * provider goes to the SingleUseCase base.
 */
package usecases

import app.accounts.model.AccountsResponse
import accounts.Accounts
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import auth2.AccountRemoteSource
import io.reactivex.Single

class UpdateAccountUseCase constructor(private val repository : AccountRemoteSource, postExecutionThread: SchedulerProvider):
        SingleUseCase<AccountsResponse, UpdateAccountUseCase.Params>(postExecutionThread) {


    override fun buildUseCaseObservable(params: Params?): Single<AccountsResponse> {
        // Null params throw IllegalArgumentException while the observable is being built, rather
        // than producing a Single that errors.
        params?.let { it ->
            return repository.updateAccount(token = it.token,
                    code = it.code, body = it.body)
        } ?: throw IllegalArgumentException("Token, AccountCode and Body Params cannot be null.")
    }
    data class Params(val token: String, val code: String, val body: Accounts) {
        companion object {}

    }
}
