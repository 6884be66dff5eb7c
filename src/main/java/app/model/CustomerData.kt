/*
 * type defaults to "customers" and id to null. relationships is nullable but has no default.
 */
package app.model

data class CustomerData(
    val type: String = "customers",
    val id: String? = null,
    val attributes: CustomerAttributes,
    val relationships: CustomerRelationships?
)
