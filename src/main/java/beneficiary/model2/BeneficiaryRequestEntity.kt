/*
 * Wraps one beneficiary record under data, shaped like BeneficiaryResponseEntity.
 */
package beneficiary.model2

data class BeneficiaryRequestEntity(
    val data: BeneficiaryDataEntity
)
