/*
 * Identifies a country by a non-nullable type string and id string.
 */
package profile

data class ProfileCountryData(
    val type: String,
    val id: String
)
