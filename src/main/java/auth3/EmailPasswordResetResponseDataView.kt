/*
 * Response data with untyped nullable attributes, a required type and a nullable id.
 */
package auth3

data class EmailPasswordResetResponseDataView (
        val attributes: Any?,
        val type: String,
        val id: String?)
