package app.usecase3

import api.CustomerApi
import api.customers.CustomerResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

class GetCustomerUseCase(private val repository: CustomerApi,
                        postExecutionThread: SchedulerProvider) :
    SingleUseCase<CustomerResponse, GetCustomerUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<CustomerResponse> {
        if (params == null)
            throw IllegalArgumentException("The params cannot be null")

        // Token and code are forwarded unchanged to getCustomer; the null check above means these
        // reads cannot fail.
        return repository.getCustomer(params.token, params.code)
    }

    data class Params(val token: String, val code: String) {
        companion object
    }
}
