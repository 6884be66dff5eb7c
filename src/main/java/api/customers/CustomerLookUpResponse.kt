/*
 * Top-level lookup wrapper with one non-null data field, giving the path data, attributes, exists.
 */
package api.customers

data class CustomerLookUpResponse (
        val data: CustomerLookUpData
)
