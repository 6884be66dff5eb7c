/*
 * Converts the two SMS password-reset requests into entities. The first request carries only
 * mobile numbers, and the follow-up adds a code and a new password. Both follow one envelope path:
 * an outer wrapper, then data with a type, an id and optional attributes, then the attributes
 * themselves. The first request goes through toInitEntity, toDataInitEntity and
 * toAttributesInitEntity. The follow-up goes through toEntity, toDataEntity and
 * toAttributesEntity. The mapper holds no state.
 */
package app.mapper.auth

import auth.PasswordResetBySMS
import auth.PasswordResetBySMSInit
import auth.SMSPasswordResetAttributes
import auth.SMSPasswordResetAttributesInit
import auth.SMSPasswordResetData
import auth.SMSPasswordResetDataInit
import zw.co.ecocashremit.data.model.auth.PasswordResetBySMSEntity
import zw.co.ecocashremit.data.model.auth.PasswordResetBySMSInitEntity
import zw.co.ecocashremit.data.model.auth.SMSPasswordResetAttributesEntity
import zw.co.ecocashremit.data.model.auth.SMSPasswordResetAttributesInitEntity
import zw.co.ecocashremit.data.model.auth.SMSPasswordResetDataEntity
import zw.co.ecocashremit.data.model.auth.SMSPasswordResetDataInitEntity

class SmsPasswordResetMapper {

    fun toInitEntity(from: PasswordResetBySMSInit): PasswordResetBySMSInitEntity {
        return PasswordResetBySMSInitEntity(
            data = toDataInitEntity(from.data)
        )
    }

    private fun toDataInitEntity(from: SMSPasswordResetDataInit): SMSPasswordResetDataInitEntity {
        return SMSPasswordResetDataInitEntity(
            type = from.type,
            attributes = from.attributes?.let { toAttributesInitEntity(it) },
            id = from.id
        )
    }

    private fun toAttributesInitEntity(from: SMSPasswordResetAttributesInit): SMSPasswordResetAttributesInitEntity {
        // the entity gets its own copy of the mobile numbers
        return SMSPasswordResetAttributesInitEntity(mobile = from.mobile.map { it })
    }

    fun toEntity(from: PasswordResetBySMS): PasswordResetBySMSEntity {
        return PasswordResetBySMSEntity(
            data = toDataEntity(from.data)
        )
    }

    private fun toDataEntity(from: SMSPasswordResetData): SMSPasswordResetDataEntity {
        return SMSPasswordResetDataEntity(
            type = from.type,
            attributes = from.attributes?.let { toAttributesEntity(it) },
            id = from.id
        )
    }

    private fun toAttributesEntity(from: SMSPasswordResetAttributes): SMSPasswordResetAttributesEntity {
        return SMSPasswordResetAttributesEntity(
            mobile = from.mobile.map { it },
            code = from.code,
            password = from.password
        )
    }
}
