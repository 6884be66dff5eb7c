/*
 * Builds the request that adds a phone to a customer: Params holds a token, a customer id and a
 * CustomerOtp body, and buildUseCaseObservable passes them to addCustomerPhone and returns its
 * Single of CustomerOtp.
 */
package app.usecase5

import api.CustomerApi
import app.model.CustomerOtp
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

class AddCustomerPhoneUseCase(
        private val repository: CustomerApi,
        private val postExecutionThread: SchedulerProvider
): SingleUseCase<CustomerOtp, AddCustomerPhoneUseCase.Params>(postExecutionThread) {

    /**
     * Null params throw when the Single is built rather than as a stream error.
     */
    override fun buildUseCaseObservable(params: Params?): Single<CustomerOtp> =
            if (params != null) {
                // The order is token, customerId, body; the reply has the same CustomerOtp type as
                // the body sent.
                repository.addCustomerPhone(params.token, params.customerId, params.body)
            } else {
                throw IllegalArgumentException("Token, customerId and body are required parameters")
            }

    data class Params(
            val token: String,
            val customerId: String,
            val body: CustomerOtp
    ) {

        companion object {

            /**
             * create only calls the constructor, so empty strings are not rejected.
             */
            fun create(token: String, customerId: String, body: CustomerOtp) = Params(token, customerId, body)
        }
    }
}
