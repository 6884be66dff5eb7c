package app.api2

import app.model.ApiResponse
import io.reactivex.Single

/**
 * Both calls take the same token and may yield a null ApiResponse.
 */
interface TokenService {
    fun fetchSession(token: String): Single<ApiResponse?>
    fun fetchProfile(token: String): Single<ApiResponse?>
}
