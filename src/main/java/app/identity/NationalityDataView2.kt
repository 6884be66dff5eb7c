/*
 * Nationality country reference whose id, unlike CountryData's, may be null.
 */
package app.identity

data class NationalityDataView2(
    val type: String = "countries",
    val id: String?
)
