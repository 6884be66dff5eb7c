/*
 * Moshi envelope that nests the SMS reset initiation payload under the "data" key.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class PasswordResetBySMSInitEntity(
    @Json(name = "data") val data: SMSPasswordResetDataInitEntity
)
