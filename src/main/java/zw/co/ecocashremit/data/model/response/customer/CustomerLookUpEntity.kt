/*
 * Moshi model for one customer lookup resource, pairing its id and type strings with the
 * attributes object.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class CustomerLookUpEntity(
    @Json(name = "attributes")
    val attributes: CustomerLookUpAttributesEntity,
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String)
