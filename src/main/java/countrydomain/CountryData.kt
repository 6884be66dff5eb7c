/*
 * Pairs a country's type and id with its CountryAttributes entry.
 */
package countrydomain

data class CountryData(val type: String, val id: String, val attributes: CountryAttributes)
