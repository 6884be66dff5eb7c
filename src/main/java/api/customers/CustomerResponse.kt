/*
 * Wraps exactly one non-null CustomerData under a data field, with nothing else alongside it.
 */
package api.customers

data class CustomerResponse (
        val data: CustomerData
)
