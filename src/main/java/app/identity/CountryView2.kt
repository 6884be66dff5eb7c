/*
 * Wraps a CountryData under data, as the country relationship.
 */
package app.identity

data class CountryView2(val data: CountryData)
