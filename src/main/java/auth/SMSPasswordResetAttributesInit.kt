/*
 * Mobile list and a user_type defaulting to 18, without the code and password of
 * SMSPasswordResetAttributes.
 */
package auth

data class SMSPasswordResetAttributesInit(
    val mobile: List<String>,
    val user_type: Int=18
)
