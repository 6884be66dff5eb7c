/*
 * Holds the mobile numbers and user type used to start an SMS reset; user_type has a default and
 * also accepts null.
 */
package auth3

data class SmsPasswordResetAttributesInitView(

        val mobile:List<String>,

        // default user type code
        val user_type:Int? = 18

) {

    override fun toString(): String {
        return "SMSPasswordResetAttributesInitView(" +
                "mobile=$mobile, " +
                "user_type=$user_type" +
                ")"
    }
}
