/*
 * Carries one beneficiary record under data, mirroring BeneficiaryRequestEntity's structure.
 */
package beneficiary.model2

data class BeneficiaryResponseEntity(
    val data: BeneficiaryDataEntity
)
