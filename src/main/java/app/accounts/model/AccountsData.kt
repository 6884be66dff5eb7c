/*
 * Wraps account attributes with a type, an optional id and a country relationship.
 */
package app.accounts.model

data class AccountsData(
    val type: String,
    val id: String?,
    val attributes: AccountsAttributes,
    val relationships: Relationship
)
