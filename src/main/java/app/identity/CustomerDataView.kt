package app.identity

/**
 * type defaults to "customers", and id may be omitted.
 */
data class CustomerDataView(
    val type: String = "customers",
    val id: String? = null,
    val attributes: CustomerAttributesView,
    val relationships: RelationshipView2?,

)
