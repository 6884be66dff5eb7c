/*
 * Wraps one non-null Boolean, exists, which sits under CustomerLookUpData's attributes field.
 */
package api.customers

data class CustomerLookUpAttributes(
        val exists: Boolean
)
