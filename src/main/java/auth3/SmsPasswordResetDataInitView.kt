/*
 * Wraps the SMS reset init attributes with a type and an optional id; attributes may be null and
 * then print as null.
 */
package auth3

data class SmsPasswordResetDataInitView(

        val attributes:SmsPasswordResetAttributesInitView?,

        val type:String,

        val id:String?

) {

    override fun toString(): String {
        return "SMSPasswordResetDataInitView(" +
                "attributes=$attributes, " +
                "type=$type, " +
                "id=$id" +
                ")"
    }
}
