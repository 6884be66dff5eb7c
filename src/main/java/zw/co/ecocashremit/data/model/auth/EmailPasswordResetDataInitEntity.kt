/*
 * Wraps the reset-start email attributes with a non-null type; attributes and id may be null.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class EmailPasswordResetDataInitEntity(
    @Json(name = "attributes") val attributes: EmailPasswordResetAttributesInitEntity?,
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String?
)
