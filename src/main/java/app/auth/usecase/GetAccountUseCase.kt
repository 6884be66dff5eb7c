/*
 * Builds a Single of AccountsResponse by passing the token and code from Params to
 * AccountRemoteSource.getAccount, while the SchedulerProvider is handed to the SingleUseCase base.
 */
package app.auth.usecase

import app.accounts.model.AccountsResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import auth2.AccountRemoteSource
import io.reactivex.Single

class GetAccountUseCase(
    private val repository: AccountRemoteSource,
    postExecutionThread: SchedulerProvider
) : SingleUseCase<AccountsResponse, GetAccountUseCase.Params>(postExecutionThread) {

  override fun buildUseCaseObservable(params: Params?): Single<AccountsResponse> {
    // Null params throw here, synchronously, rather than yielding an error Single.
    if (params == null) throw IllegalArgumentException("Token and Code Params cannot be null.")
    return repository.getAccount(params.token, params.code);
  }

  data class Params(val token: String, val code: String) {
    companion object
  }
}
