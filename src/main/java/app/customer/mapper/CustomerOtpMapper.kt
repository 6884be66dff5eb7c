/*
 * Converts a customer OTP payload both ways between CustomerOTPEntity and the domain CustomerOtp,
 * through data and attributes helpers that mirror each other. The two public methods are the only
 * entry points, and the class keeps no state. Attributes are optional at the data level and stay
 * null when absent, while code and verified are copied unchanged in both directions.
 */
package app.customer.mapper

import app.model.CodeVerifiedDomainAttributes
import app.model.CodeVerifiedDomainData
import app.model.CustomerOtp

import zw.co.ecocashremit.data.model.customer.CustomerOTPEntity
import zw.co.ecocashremit.data.model.customer.OTPAttributesEntity
import zw.co.ecocashremit.data.model.customer.OTPDataEntity

class CustomerOtpMapper {

    private fun toOtpAttributes(entity: OTPAttributesEntity): CodeVerifiedDomainAttributes {
        return with(entity) {
            CodeVerifiedDomainAttributes(
                code = code,
                verified = verified
            )
        }
    }

    private fun toEntityOtpAttributes(attributes: CodeVerifiedDomainAttributes): OTPAttributesEntity {
        return with(attributes) {
            OTPAttributesEntity(
                code = code,
                verified = verified
            )
        }
    }

    /**
     * Example: an entity with a type and id but null attributes maps to CodeVerifiedDomainData
     * with the same type and id and null attributes.
     */
    private fun toOtpData(entity: OTPDataEntity): CodeVerifiedDomainData {
        return with(entity) {
            CodeVerifiedDomainData(
                type = type,
                id = id,
                attributes = attributes?.let { toOtpAttributes(it) }
            )
        }
    }

    private fun toEntityOtpData(data: CodeVerifiedDomainData): OTPDataEntity {
        return with(data) {
            OTPDataEntity(
                type = type,
                id = id,
                attributes = attributes?.let { toEntityOtpAttributes(it) }
            )
        }
    }

    fun toOtp(entity: CustomerOTPEntity): CustomerOtp {
        return with(entity) {
            CustomerOtp(
                data = toOtpData(data)
            )
        }
    }

    fun toEntityOtp(otp: CustomerOtp): CustomerOTPEntity {
        return with(otp) {
            CustomerOTPEntity(
                data = toEntityOtpData(data)
            )
        }
    }
}
