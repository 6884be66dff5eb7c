/*
 * Moshi resource for starting an SMS reset: the type string is required, while the attributes and
 * id may be null.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class SMSPasswordResetDataInitEntity(
    @Json(name = "attributes") val attributes: SMSPasswordResetAttributesInitEntity?,
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String?
)
