package app.api2

import countrydomain.ApiResponse
import io.reactivex.Single

/**
 * Both calls take the same token and yield the list of countries.
 */
interface TokenService {
    fun fetchSession(token: String): Single<ApiResponse>
    fun fetchProfile(token: String): Single<ApiResponse>
}
