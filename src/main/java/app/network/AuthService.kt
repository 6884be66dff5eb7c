/*
 * Declares the unauthenticated login and refresh calls, and refresh/ is the same endpoint that
 * AuthInterceptor posts to directly.
 */
package app.network

import app.auth.model.RefreshEntity
import app.auth.model.SignInEntity
import app.auth.model.AuthResponseEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthService {
    @POST("login/")
    fun login(@Body signInEntity: SignInEntity): Single<AuthResponseEntity>
    @POST("refresh/")
    fun refresh(@Body refreshEntity: RefreshEntity): Single<AuthResponseEntity>
}
