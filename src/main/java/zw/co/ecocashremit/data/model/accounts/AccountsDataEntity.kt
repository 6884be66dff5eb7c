/*
 * Moshi model for one account resource: an id, nested attributes, and a type that defaults to
 * "accounts" when absent.
 */
package zw.co.ecocashremit.data.model.accounts

import com.squareup.moshi.Json

data class AccountsDataEntity(
    @param:Json(name = "type") val type: String = "accounts",
    @param:Json(name = "id") val id: String?,
    @param:Json(name = "attributes") val attributes: AccountsAttributesEntity
)
