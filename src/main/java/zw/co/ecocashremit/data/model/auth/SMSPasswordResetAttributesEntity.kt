/*
 * Moshi attributes for completing an SMS reset: a list of mobile numbers, a code and a new
 * password.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class SMSPasswordResetAttributesEntity(
    @Json(name = "mobile") val mobile: List<String>,
    @Json(name = "code") val code: String,
    @Json(name = "password") val password: String,
    val user_type: Int = 18
)
