/*
 * Holds one refresh string, under the same field name AuthResponse uses.
 */
package auth

data class Refresh(
    val refresh: String
)
