/*
 * Pairs nullable email reset attributes with a required type and an optional id.
 */
package auth

data class EmailPasswordResetDataInit(
    val attributes: EmailPasswordResetAttributesInit?,
    val type: String,
    val id: String?
)
