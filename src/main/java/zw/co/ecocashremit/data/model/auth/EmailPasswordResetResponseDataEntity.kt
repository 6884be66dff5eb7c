/*
 * Reset response data; attributes take any JSON value or null, type is non-null, and id may be
 * null.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class EmailPasswordResetResponseDataEntity(
    @Json(name = "attributes") val attributes: Any?,
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String?
)
