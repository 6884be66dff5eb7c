/*
 * Sends a customer's phone change through CustomerApi.updateCustomerPhone as a SingleUseCase.
 * CustomerOtp serves both as the request body and as the emitted result.
 */
package app.usecase5

import api.CustomerApi
import app.model.CustomerOtp
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

class UpdateCustomerPhoneUseCase(
        private val repository: CustomerApi,
        postExecutionThread: SchedulerProvider
): SingleUseCase<CustomerOtp, UpdateCustomerPhoneUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<CustomerOtp> =
            if (params != null) {
                // customerId and id are separate strings, passed in the same order as in Params:
                // token, customerId, id, body.
                repository.updateCustomerPhone(params.token, params.customerId, params.id , params.body)
            } else {
                // A null Params throws while the Single is built, not through the Single's error
                // channel.
                throw IllegalArgumentException("Token, customerId, id and body are required parameters")
            }

    data class Params(
            val token: String,
            val customerId: String,
            val id: String,
            val body: CustomerOtp
    ) {

        companion object {

            fun create(token: String, customerId: String, id: String, body: CustomerOtp) = Params(token, customerId, id , body)
        }
    }
}
