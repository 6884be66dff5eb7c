/*
 * Links a profile to its country through a non-nullable ProfileCountry, its only relationship.
 */
package profile

data class ProfileRelationships(
    val country: ProfileCountry
)
