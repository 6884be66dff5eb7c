/*
 * Reads one required exists flag from a JSON response.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class CustomerLookUpAttributesEntity(
    @Json(name = "exists")
    val exists: Boolean,
)
