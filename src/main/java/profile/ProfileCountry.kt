/*
 * Wraps a ProfileCountryData as the data of a profile's country relationship.
 */
package profile

data class ProfileCountry(
    val data: ProfileCountryData
)
