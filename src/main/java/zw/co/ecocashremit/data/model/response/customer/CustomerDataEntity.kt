package zw.co.ecocashremit.data.model.response.customer

import j5.a_2

/**
 * type, attributes and relationships cannot be null; only id may be null.
 */
data class CustomerDataEntity(
    @a_2(name = "type")
    val type: String,
    @a_2(name = "id")
    val id: String?,
    @a_2(name = "attributes")
    val attributes: CustomerAttributesEntity,
    @a_2(name = "relationships")
    val relationships: RelationshipEntity,
)
