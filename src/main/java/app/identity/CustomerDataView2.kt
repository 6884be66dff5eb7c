/*
 * One customer resource: type defaults to "customers" and id to null.
 */
package app.identity

data class CustomerDataView2(
    val type: String = "customers",
    val id: String? = null,
    val attributes: CustomerAttributesView2,
    val relationships: RelationshipView2?,

)
