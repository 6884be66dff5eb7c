/*
 * Reference to one country by id, with type defaulting to "countries".
 */
package app.identity

data class CountryData(
    val type: String = "countries",
    val id: String
)
