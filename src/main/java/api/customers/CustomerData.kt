/*
 * Wraps customer attributes with a type, optional id and relationships.
 */
package api.customers

data class CustomerData (
    val type: String,
    val id:String?,
    val attributes: CustomerAttributes,
    val relationships: Relationship
)
