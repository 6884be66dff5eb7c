package zw.co.ecocashremit.data.model.response.accounts

import j5.a_2

/**
 * attributes and relationships cannot be null; only id may be null here.
 */
data class AccountsDataEntity(
    @a_2(name = "type") val type: String,
    @a_2(name = "id") val id: String?,
    @a_2(name = "attributes") val attributes: AccountsAttributesEntity,
    @a_2(name = "relationships") val relationships: RelationshipEntity,
)
