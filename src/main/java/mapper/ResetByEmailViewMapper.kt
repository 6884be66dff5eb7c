/*
 * Two map overloads, chosen by argument type: the request copies type, id and email and fills in a
 * missing user type, while the reply is copied field for field.
 */
package mapper

import auth.EmailPasswordResetAttributesInit
import auth.EmailPasswordResetDataInit
import auth.PassResetByEmailResponse
import auth.PasswordResetByEmailInit
import auth3.EmailPasswordResetResponseDataView
import auth3.PassResetByEmailResponseView
import auth3.PasswordResetByEmailInitView

/**
 * Maps the email reset request from view to domain, and each reset reply from domain to view.
 */
class ResetByEmailViewMapper {

    /**
     * A null attributes block stays null; when it is present, a null user_type becomes 18.
     */
    fun map(from: PasswordResetByEmailInitView): PasswordResetByEmailInit {
        return PasswordResetByEmailInit(
            EmailPasswordResetDataInit(
                attributes = from.data.attributes?.let { EmailPasswordResetAttributesInit(it.email, it.user_type ?: 18) },
                type = from.data.type,
                id = from.data.id
            )
        )
    }

    /**
     * The attributes object is passed through as it is, not rebuilt.
     */
    fun map(from: PassResetByEmailResponse): PassResetByEmailResponseView {
        return PassResetByEmailResponseView(
            EmailPasswordResetResponseDataView(from.data.attributes, from.data.type, from.data.id)
        )
    }
}
