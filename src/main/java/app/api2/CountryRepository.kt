package app.api2

import countrydomain.ApiResponse
import io.reactivex.Single

/**
 * Both calls take the same token and yield the list of countries.
 */
interface CountryRepository {
    fun fetchSendingCountries(token: String): Single<ApiResponse>
    fun fetchAllCountries(token: String): Single<ApiResponse>
}
