/*
 * Carries the email that starts a password reset; user_type defaults to 18.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class EmailPasswordResetAttributesInitEntity(
    @Json(name = "email") val email: String,
    val user_type: Int = 18
)
