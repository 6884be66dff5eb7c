/*
 * Holds a country's alpha2Code, name and phonePrefix as plain strings.
 */
package countrydomain

data class CountryAttributes(val alpha2Code: String, val name: String, val phonePrefix: String)
