package app.mapper.profile

import app.beneficiary.BeneficiaryRequest
import app.beneficiary.BeneficiaryResponse
import beneficiary.model.BeneficiaryRequestView
import beneficiary.model.BeneficiaryResponseView

/**
 * Requests go from view to type and responses from type to view, both through the shared
 * BeneficiaryDataViewMapper.
 */
class BeneficiaryViewMapper(
    private val mapper: BeneficiaryDataViewMapper
) {

    fun toType(from: BeneficiaryRequestView): BeneficiaryRequest {
        return BeneficiaryRequest(
            mapper.toType(from.data)
        )
    }

    fun toView(from: BeneficiaryResponse): BeneficiaryResponseView {
        return BeneficiaryResponseView(
            mapper.toView(from.data)
        )
    }
}
