/*
 * Carries the reset token and new password; user_type defaults to 18 unless set.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class EmailPasswordResetAttributesEntity(
    @Json(name = "token") val token: String,
    @Json(name = "password") val password: String,
    val user_type: Int = 18
)
