/*
 * Moshi envelope that nests an SMS password reset payload under the top-level "data" key.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class PasswordResetBySMSEntity(
    @Json(name = "data") val data: SMSPasswordResetDataEntity
)
