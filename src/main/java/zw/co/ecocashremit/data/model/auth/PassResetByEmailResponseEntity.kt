/*
 * Moshi envelope that reads an email password reset response from the top-level "data" key.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class PassResetByEmailResponseEntity(
    @Json(name = "data") val data: EmailPasswordResetResponseDataEntity

)
