/*
 * Adapts single-beneficiary envelopes by unwrapping their data member and handing the record to
 * the injected BeneficiaryDataMapper.
 */
package app.beneficiary2

import app.beneficiary.BeneficiaryRequest
import app.beneficiary.BeneficiaryResponse

class BeneficiaryDomainMapper(private val dataMapper: BeneficiaryDataMapper) {

    /**
     * Response direction: the entity's data goes through toBody.
     */
    fun mapToDomain(entity: beneficiary.model2.BeneficiaryResponseEntity): BeneficiaryResponse {
        return BeneficiaryResponse(
          data = dataMapper.toBody(entity.data)
        )
    }

    /**
     * Request direction: the domain's data goes through toEntity.
     */
    fun toEntity(domain: BeneficiaryRequest): beneficiary.model2.BeneficiaryRequestEntity {
        return beneficiary.model2.BeneficiaryRequestEntity(
          data = dataMapper.toEntity(domain.data)
        )
    }

}
