/*
 * Wraps a CountryData under data to give the nested country reference.
 */
package app.accounts.model

data class Country(
    val data: CountryData
)
