/*
 * Moshi model for a one-time code and whether it has been verified.
 */
package zw.co.ecocashremit.data.model.customer

import com.squareup.moshi.Json

data class OTPAttributesEntity(
    @Json(name = "code") val code: String?,
    @Json(name = "verified") val verified: Boolean?,
)
