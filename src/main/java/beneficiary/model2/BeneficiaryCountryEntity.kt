/*
 * Wraps a country's type-and-id reference under a single data field.
 */
package beneficiary.model2

data class BeneficiaryCountryEntity(
    val data: BeneficiaryCountryDataEntity
)
