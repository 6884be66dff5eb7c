/*
 * Wraps one CountryData under a data field, adding a single nesting level.
 */
package api.customers

data class Country(
    val data: CountryData
)
