/*
 * Wraps an optional NationalityData, so the whole nationality reference may be null rather than
 * present.
 */
package api.customers

data class Nationality (
        val data: NationalityData?
)
