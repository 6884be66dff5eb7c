package usecases2

import address2.AddressApi
import app.address.AddressItems
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

/**
 * Represents an use case responsible for retrieving a list of search items matching
 * the specified query.
 */
class SearchItemsUseCase constructor(
        private val repository: AddressApi,
        postExecutionThread: SchedulerProvider
) : SingleUseCase<AddressItems, SearchItemsUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<AddressItems> {
        // Params has no usable default, so a missing value fails at once instead of querying the
        // repository.
        if (params == null) throw IllegalArgumentException("Params cannot be null")
        // The container is passed through unchanged.
        return repository.findAddress(params.text, params.country, params.container)
    }

    data class Params(
            val text : String,
            val country : String,
            val container : String
    ) {
        companion object
    }

}
