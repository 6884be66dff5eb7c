/*
 * Moshi resource that wraps an account's type and optional id around its non-null attributes and
 * relationships.
 */
package zw.co.ecocashremit.data.model.response.accounts

import com.squareup.moshi.Json

data class AccountsDataEntity(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String?,
    @Json(name = "attributes") val attributes: AccountsAttributesEntity,
    @Json(name = "relationships") val relationships: RelationshipEntity,
)
