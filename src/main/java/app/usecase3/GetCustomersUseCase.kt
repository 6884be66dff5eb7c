/*
 * Wraps the customer API's getCustomers call as a single-result use case. Token and code pass from
 * Params straight through, and a null Params throws before any request is built.
 */
package app.usecase3

import api.CustomerApi
import api.customers.GetCustomersResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

class GetCustomersUseCase(private val repository: CustomerApi,
                         postExecutionThread: SchedulerProvider) :
    SingleUseCase<GetCustomersResponse, GetCustomersUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<GetCustomersResponse> {
        // The exception is thrown from this call itself, not emitted through a Single.
        if (params == null)
            throw IllegalArgumentException("Token and Code Params cannot be null.")

        return repository.getCustomers(params.token, params.code)
    }

    data class Params(val token: String, val code: String) {
        companion object
    }
}
