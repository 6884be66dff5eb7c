/*
 * One country: required type, id and CountryInfo attributes, none nullable.
 */
package app.model.countries

data class CountryEntry(val type: String, val id: String, val attributes: CountryInfo)
