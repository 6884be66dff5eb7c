/*
 * Holds a single required refresh token string.
 */
package auth3

data class RefreshView (
    val refresh: String)
