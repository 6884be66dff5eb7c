/*
 * Holds several beneficiary records under data; the list may be empty.
 */
package beneficiary.model2

data class BeneficiaryListEntity(
    val data: List<BeneficiaryDataEntity>
)
