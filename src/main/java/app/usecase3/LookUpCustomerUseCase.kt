package app.usecase3

import api.CustomerApi
import api.customers.CustomerLookUpResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

class LookUpCustomerUseCase(private val repository: CustomerApi,
                           postExecutionThread: SchedulerProvider) :
    SingleUseCase<CustomerLookUpResponse, LookUpCustomerUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<CustomerLookUpResponse> {
        if (params == null)
            throw IllegalArgumentException("The params cannot be null")

        return repository.lookupCustomerByPhone(params.token, params.code)
    }

    data class Params(val token: String, val code: String) {
        companion object {
            /**
             * create does the same as the constructor and adds no validation, so empty token or
             * code values still pass through to lookupCustomerByPhone.
             */
            fun create(token: String, code: String): Params = Params(token, code)
        }
    }
}
