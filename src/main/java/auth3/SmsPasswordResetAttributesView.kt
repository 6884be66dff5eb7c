/*
 * Holds the mobile numbers, code, new password and user type used to finish an SMS reset; toString
 * prints the code and password as ****.
 */
package auth3

data class SmsPasswordResetAttributesView(

        val mobile: List<String>,
        val code: String,
        val password: String,
        // default user type code
        val user_type: Int? = 18

) {

    override fun toString(): String {
        return "SMSPasswordResetAttributesView(" +
                "mobile=$mobile, " +
                "code=****, " +
                "password=****, " +
                "user_type=$user_type" +
                ")"

    }
}
