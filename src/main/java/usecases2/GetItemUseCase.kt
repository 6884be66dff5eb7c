/*
 * Fetches one address item by id from AddressApi as a Single, passing the scheduler provider on to
 * SingleUseCase.
 */
package usecases2

import address2.AddressApi
import app.address.AddressItems
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

/**
 * Represents an use case responsible for retrieving a single item
 */
class GetItemUseCase constructor(
        private val repository: AddressApi,
        postExecutionThread: SchedulerProvider
) : SingleUseCase<AddressItems, GetItemUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<AddressItems> {
        // A call without Params fails at once with IllegalArgumentException, before the API is
        // queried.
        if (params == null) throw IllegalArgumentException("Params cannot be null")
        return repository.getAddress(params.id)
    }

    data class Params(val id: String) {
        companion object
    }

}
