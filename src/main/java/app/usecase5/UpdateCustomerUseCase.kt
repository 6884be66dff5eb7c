/*
 * Updates a customer record through CustomerApi.updateCustomer as a SingleUseCase that emits
 * CustomerResponse. Params holds the token, a code and the Customer body.
 */
package app.usecase5

import api.CustomerApi
import api.customers.CustomerResponse
import app.model.Customer
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

class UpdateCustomerUseCase(
    private val repository: CustomerApi,
    postExecutionThread: SchedulerProvider
): SingleUseCase<CustomerResponse, UpdateCustomerUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<CustomerResponse> =
            if (params != null) {
                // code sits between token and body, the same order Params declares them.
                repository.updateCustomer(params.token, params.code, params.body)
            } else {
                // Thrown synchronously when Params is null, before any request is made.
                throw IllegalArgumentException("Token and body are required parameters")
            }

    data class Params(
            val token: String,
            val code: String,
            val body: Customer
    ) {

        companion object {

            fun create(token: String, code: String, body: Customer) = Params(token, code, body)
        }
    }
}
