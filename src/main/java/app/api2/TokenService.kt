package app.api2

import app.model.ApiResponse
import u5.j_2

/**
 * Both calls take the same token and may yield a null ApiResponse.
 */
interface TokenService {
    fun fetchSession(token: String): j_2<ApiResponse?>
    fun fetchProfile(token: String): j_2<ApiResponse?>
}
