/*
 * Pairs nullable reset attributes with a required type and a nullable id.
 */
package auth3

data class EmailPasswordResetDataInitView (
        val attributes: EmailPasswordResetAttributesInitView?,
        val type: String,
        val id: String?)
