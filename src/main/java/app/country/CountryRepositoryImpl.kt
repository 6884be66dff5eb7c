/*
 * Fetches country lists from AgentService with the caller's token and converts each
 * CountryResponseEntity into a CountriesResponse through the injected CountryMapper. Service
 * errors skip the conversion and reach the subscriber as they are. An exception thrown while
 * mapping also ends the Single with an error.
 */
package app.country

import app.api2.CountryRepository
import pelvenex.CountryMapper
import countrydomain.CountriesResponse
import app.network.AgentService
import io.reactivex.Single
import zw.co.ecocashremit.data.model.country.CountryResponseEntity

class CountryRepositoryImpl(
    private val service: AgentService,
    private val mapper: CountryMapper
) : CountryRepository {

    /**
     * Both calls convert their result with the same map; the two private helpers differ
     * only in name.
     */
    override fun fetchSendingCountries(token: String): Single<CountriesResponse> {
        return service.getSendingCountries(token).map { mapCountryResponse(it) }
    }

    override fun fetchAllCountries(token: String): Single<CountriesResponse> {
        return service.getCountries(token).map { mapAllCountryResponse(it) }
    }

    private fun mapAllCountryResponse(response: CountryResponseEntity): CountriesResponse {
        return mapper.map(response)
    }

    private fun mapCountryResponse(response: CountryResponseEntity): CountriesResponse {
        return mapper.map(response)
    }

}
