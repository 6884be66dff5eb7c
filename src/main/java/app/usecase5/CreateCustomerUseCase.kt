/*
 * Wraps CustomerApi.createCustomer as a single-result use case. It hands the SchedulerProvider to
 * the SingleUseCase base and builds the Single from the token and Customer body carried in Params.
 */
package app.usecase5

import api.CustomerApi
import api.customers.CustomerResponse
import app.model.Customer
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

class CreateCustomerUseCase(
    private val repository: CustomerApi,
    postExecutionThread: SchedulerProvider
): SingleUseCase<CustomerResponse, CreateCustomerUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<CustomerResponse> =
            if (params != null) {
                // Token and body go to createCustomer unchanged.
                repository.createCustomer(params.token, params.body)
            } else {
                // A null Params fails while the Single is being built, as a thrown exception
                // rather than an error emitted by a Single.
                throw IllegalArgumentException("Token and body are required parameters")
            }

    data class Params(
            val token: String,
            val body: Customer
    ) {

        companion object {

            fun create(token: String, body: Customer) = Params(token, body)
        }
    }
}
