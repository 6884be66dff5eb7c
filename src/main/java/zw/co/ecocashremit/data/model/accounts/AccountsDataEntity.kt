package zw.co.ecocashremit.data.model.accounts

import j5.a_2

/**
 * The type defaults to "accounts"; id may be null, attributes may not.
 */
data class AccountsDataEntity(
    @param:a_2(name = "type") val type: String = "accounts",
    @param:a_2(name = "id") val id: String?,
    @param:a_2(name = "attributes") val attributes: AccountsAttributesEntity
)
