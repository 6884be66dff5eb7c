/*
 * Pairs required lookup attributes with an id and type string, either of which may be null.
 */
package api.customers

data class CustomerLookUpData(
        val attributes: CustomerLookUpAttributes,
        val id: String?,
        val type: String?
)
