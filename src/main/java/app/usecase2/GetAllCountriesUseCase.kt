/*
 * Fetches the full country list from CountryRepository as a Single, using the token carried in
 * Params, and passes the scheduler provider up to SingleUseCase.
 */
package app.usecase2

import app.api2.CountryRepository
import countrydomain.CountriesResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

class GetAllCountriesUseCase (
    private val repository: CountryRepository,
    postExecutionThread: SchedulerProvider
) : SingleUseCase<CountriesResponse, GetAllCountriesUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<CountriesResponse> {
        // A null Params throws here, while the Single is being built, rather than being emitted as
        // an error by the Single.
        if (params == null) {
           throw   IllegalArgumentException("Token Param cannot be null.")
        }

        // The token goes to fetchAllCountries unchanged.
        return repository.fetchAllCountries( params.token)
    }

    data class Params(val token: String)  {
        companion object {
            /**
             * create does the same thing as calling the constructor.
             */
            fun create(
                token: String
            ) = Params(token)
        }
    }

}
