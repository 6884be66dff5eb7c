/*
 * Moshi envelope that nests an email password reset payload under the top-level "data" key.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class PasswordResetByEmailEntity(
    @Json(name = "data") val data: EmailPasswordResetDataEntity
)
