/*
 * Pairs a country id with a type string that defaults to "countries".
 */
package api.customers

data class CountryData(
    val type: String = "countries",
    val id: String
)
