/*
 * Converts one-time-code data in both directions between the app.identity CustomerOtpView and the
 * app.model CustomerOtp, copying type, id, code and verified. toModelResponse and toViewResponse
 * each wrap a data helper that in turn wraps an attributes helper, and attributes that are null
 * stay null instead of being mapped.
 */
package app.customer.map

import app.identity.CustomerOtpView
import app.identity.OtpAttributes
import app.identity.OtpData
import app.model.CodeVerifiedDomainAttributes
import app.model.CodeVerifiedDomainData
import app.model.CustomerOtp

class CustomerOtpViewMapper {

    private fun toModelAttributes(view: OtpAttributes) = CodeVerifiedDomainAttributes(
        code = view.code, verified = view.verified
    )

    private fun toViewAttributes(type: CodeVerifiedDomainAttributes) = OtpAttributes(
        code = type.code, verified = type.verified
    )

    private fun toModelData(view: OtpData) = CodeVerifiedDomainData(
        type = view.type,
        id = view.id,
        attributes = view.attributes?.let { toModelAttributes(it) }
    )

    private fun toViewData(data: CodeVerifiedDomainData) = OtpData(
        id = data.id,
        attributes = data.attributes?.let { toViewAttributes(it) }, type = data.type

    )

    fun toModelResponse(view: CustomerOtpView) = CustomerOtp(data = toModelData(view.data))

    fun toViewResponse(customerOtp: CustomerOtp) = CustomerOtpView(toViewData(customerOtp.data))

}
