package app.api2

import countrydomain.CountriesResponse
import io.reactivex.Single

/**
 * Both calls take the same token and yield the list of countries.
 */
interface CountryRepository {
    fun fetchSendingCountries(token: String): Single<CountriesResponse>
    fun fetchAllCountries(token: String): Single<CountriesResponse>
}
