/*
 * Two map overloads, chosen by argument type, rebuild the SMS code request and the completion
 * request as domain objects, copying type and id unchanged.
 */
package mapper

import auth.PasswordResetBySMS
import auth.PasswordResetBySMSInit
import auth.SMSPasswordResetAttributes
import auth.SMSPasswordResetAttributesInit
import auth.SMSPasswordResetData
import auth.SMSPasswordResetDataInit
import auth3.PasswordResetBySMSInitView
import auth3.PasswordResetBySMSView

/**
 * Maps both SMS reset requests, the code request and the completion, from view to domain.
 */
class ResetBySmsViewMapper {

    /**
     * A null attributes block stays null; otherwise mobile is copied and a null user_type becomes
     * 18.
     */
    fun map(from: PasswordResetBySMSInitView): PasswordResetBySMSInit {
        return PasswordResetBySMSInit(
            SMSPasswordResetDataInit(
                attributes = from.data.attributes?.let { SMSPasswordResetAttributesInit(it.mobile, it.user_type ?: 18) },
                type = from.data.type,
                id = from.data.id
            )
        )
    }

    /**
     * Mobile, code and password are copied, and a null user_type again falls back to 18.
     */
    fun map(from: PasswordResetBySMSView): PasswordResetBySMS {
        return PasswordResetBySMS(
            SMSPasswordResetData(
                attributes = from.data.attributes?.let { SMSPasswordResetAttributes(it.mobile, it.code, it.password, it.user_type ?: 18) },
                type = from.data.type,
                id = from.data.id
            )
        )
    }
}
