/*
 * Fetches one page through the history API and returns it as a customers response. The token and
 * pageNumber pass through unchecked, so a zero or negative page reaches getHistoryPage as given.
 */
package app.usecase3

import api.HistoryApi
import api.customers.GetCustomersResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

class GetRegisteredCustomersUseCase(private val repository: HistoryApi,
                       postExecutionThread: SchedulerProvider) :
    SingleUseCase<GetCustomersResponse, GetRegisteredCustomersUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<GetCustomersResponse> {
        if (params == null)
            // A null Params fails here before any request starts.
            throw IllegalArgumentException("Token cannot be null")

        return repository.getHistoryPage(params.token, params.pageNumber)
    }

    data class Params(val token: String, val pageNumber: Int) {
        companion object
    }
}
