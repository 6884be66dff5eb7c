/*
 * Wraps one refresh string, with equality by value from the data class.
 */
package app.auth.model

data class RefreshEntity(
    val refresh: String
)
