/*
 * Moshi envelope that nests the email reset initiation payload under the "data" key.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class PasswordResetByEmailInitEntity(
    @Json(name = "data") val data: EmailPasswordResetDataInitEntity
)
