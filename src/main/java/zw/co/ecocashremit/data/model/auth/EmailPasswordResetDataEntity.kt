/*
 * Wraps the token-and-password attributes with a non-null type; attributes and id may be null.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class EmailPasswordResetDataEntity(
    @Json(name = "attributes") val attributes: EmailPasswordResetAttributesEntity?,
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String?
)
