package app.usecase2

import app.api2.CountryRepository
import countrydomain.CountriesResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

class GetSendingCountriesUseCase (
    private val repository: CountryRepository,
    postExecutionThread: SchedulerProvider
) : SingleUseCase<CountriesResponse, GetSendingCountriesUseCase.Params>(postExecutionThread)  {

    override fun buildUseCaseObservable(params: Params?): Single<CountriesResponse> {
        // As in the all-countries fetch, a null Params throws before any request is made.
        if (params == null) {
            throw   IllegalArgumentException("Token Param cannot be null.")
        }

        // The token goes to fetchSendingCountries unchanged.
        return repository.fetchSendingCountries( params.token)
    }

    data class Params(
        val token: String
    )  {
        companion object {
            fun create(
                token: String
            ) = Params(token)
        }
    }

}
