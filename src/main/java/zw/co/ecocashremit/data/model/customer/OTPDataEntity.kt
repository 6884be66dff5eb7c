/*
 * Moshi resource for a one-time code: a required type, an optional id and optional nested code
 * attributes.
 */
package zw.co.ecocashremit.data.model.customer

import com.squareup.moshi.Json

data class OTPDataEntity(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String?,
    @Json(name = "attributes") val attributes: OTPAttributesEntity?,
)
