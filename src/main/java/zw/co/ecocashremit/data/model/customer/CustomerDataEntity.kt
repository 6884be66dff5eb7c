package zw.co.ecocashremit.data.model.customer

import j5.a_2

/**
 * Type defaults to "customers" and id may be left null; relationships has no default and must be
 * passed.
 */
data class CustomerDataEntity(
    @a_2(name = "type")
    val type: String = "customers",
    @a_2(name = "id")
    val id: String? = null,
    @a_2(name = "attributes")
    val attributes: CustomerAttributesEntity,
    @a_2(name = "relationships")
    val relationships: RelationshipEntity?
)
