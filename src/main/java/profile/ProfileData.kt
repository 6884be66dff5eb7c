/*
 * Pairs a profile's type and id with its ProfileAttributes and ProfileRelationships.
 */
package profile

data class ProfileData(
    val type: String,
    val id: String,
    val attributes: ProfileAttributes,
    val relationships: ProfileRelationships
)
