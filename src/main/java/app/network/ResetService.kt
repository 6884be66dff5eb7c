/*
 * Declares the password reset calls, none of which sends an Authorization header. The SMS flow
 * takes two steps, a request and then a confirmation whose token goes in the path, while the email
 * flow has only the request. All three parse the reply as PassResetByEmailResponseEntity.
 */
package app.network

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import zw.co.ecocashremit.data.model.auth.PassResetByEmailResponseEntity
import zw.co.ecocashremit.data.model.auth.PasswordResetByEmailInitEntity
import zw.co.ecocashremit.data.model.auth.PasswordResetBySMSEntity
import zw.co.ecocashremit.data.model.auth.PasswordResetBySMSInitEntity

interface ResetService {
    @Headers("Content-Type: application/vnd.api+json")
    @POST("sms/passwords/")
    fun requestSmsReset(@Body body: PasswordResetBySMSInitEntity): Single<PassResetByEmailResponseEntity>
    @Headers("Content-Type: application/vnd.api+json")
    @PUT("sms/passwords/{token}/")
    fun confirmSmsReset(@Path("token") token: String, @Body body: PasswordResetBySMSEntity) : Single<PassResetByEmailResponseEntity>
    @Headers("Content-Type: application/vnd.api+json")
    @POST("email/passwords/")
    fun requestEmailReset(@Body body: PasswordResetByEmailInitEntity) : Single<PassResetByEmailResponseEntity>
}
