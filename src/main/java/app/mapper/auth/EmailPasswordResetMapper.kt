/*
 * Converts an email password-reset request from its domain form into its entity form, and converts
 * the matching response entity back into a domain response. Both directions walk the same
 * envelope: an outer wrapper holds one data object, and that object holds a type, an id and
 * optional attributes. A request goes through toInitEntity, then toDataInitEntity, then
 * toAttributesEntity. A response goes through toModel, then toDataModel. The mapper keeps no
 * state, so its calls can come in any order.
 */
package app.mapper.auth

import auth.EmailPasswordResetAttributesInit
import auth.EmailPasswordResetDataInit
import auth.EmailPasswordResetResponseData
import auth.PassResetByEmailResponse
import auth.PasswordResetByEmailInit
import zw.co.ecocashremit.data.model.auth.EmailPasswordResetAttributesInitEntity
import zw.co.ecocashremit.data.model.auth.EmailPasswordResetDataInitEntity
import zw.co.ecocashremit.data.model.auth.EmailPasswordResetResponseDataEntity
import zw.co.ecocashremit.data.model.auth.PassResetByEmailResponseEntity
import zw.co.ecocashremit.data.model.auth.PasswordResetByEmailInitEntity

class EmailPasswordResetMapper {

    fun toInitEntity(from: PasswordResetByEmailInit): PasswordResetByEmailInitEntity {
        return PasswordResetByEmailInitEntity(
            toDataInitEntity(from.data)
        )
    }

    private fun toDataInitEntity(from: EmailPasswordResetDataInit): EmailPasswordResetDataInitEntity {
        return EmailPasswordResetDataInitEntity(
            type = from.type,
            attributes = from.attributes?.let { toAttributesEntity(it) },
            id = from.id
        )
    }

    private fun toAttributesEntity(from: EmailPasswordResetAttributesInit): EmailPasswordResetAttributesInitEntity {
        return EmailPasswordResetAttributesInitEntity(email = from.email)
    }

    fun toModel(from: PassResetByEmailResponseEntity): PassResetByEmailResponse {
        return PassResetByEmailResponse(
            data = toDataModel(from.data)
        )
    }

    private fun toDataModel(from: EmailPasswordResetResponseDataEntity): EmailPasswordResetResponseData {
        return EmailPasswordResetResponseData(
            type = from.type,
            id = from.id,
            attributes = from.attributes
        )
    }
}
