/*
 * Customer resource object in type/id/attributes/relationships form; type defaults to "customers"
 * and id may be absent.
 */
package zw.co.ecocashremit.data.model.customer

import com.squareup.moshi.Json

data class CustomerDataEntity(
    @Json(name = "type")
    val type: String = "customers",
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "attributes")
    val attributes: CustomerAttributesEntity,
    @Json(name = "relationships")
    val relationships: RelationshipEntity?
)
