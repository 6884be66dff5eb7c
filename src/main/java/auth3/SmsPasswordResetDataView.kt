/*
 * Pairs the SMS reset attributes with a type and an optional id; toString keeps the attributes'
 * masking of the code and password.
 */
package auth3

data class SmsPasswordResetDataView(

        val attributes: SmsPasswordResetAttributesView?,

        val type: String,

        val id: String?

) {

    override fun toString(): String {
        return "SMSPasswordResetDataView(" +
                "attributes=$attributes, " +
                "type=$type, " +
                "id=$id" +
                ")"
    }
}
