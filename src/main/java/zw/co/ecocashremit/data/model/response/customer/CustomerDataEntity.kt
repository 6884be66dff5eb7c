/*
 * Wraps one customer record: a type string, an optional id, its attributes and its relationships.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

/**
 * Only id may be null; type, attributes and relationships must be present.
 */
data class CustomerDataEntity(
    @Json(name = "type")
    val type: String,
    @Json(name = "id")
    val id: String?,
    @Json(name = "attributes")
    val attributes: CustomerAttributesEntity,
    @Json(name = "relationships")
    val relationships: RelationshipEntity,
)
