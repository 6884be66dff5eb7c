/*
 * Top of the profile model: wraps one ProfileData, from which attributes and country are reached.
 */
package profile

data class ProfileResponse(
    val data: ProfileData
)
