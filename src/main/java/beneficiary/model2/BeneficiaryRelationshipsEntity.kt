/*
 * Links a beneficiary record to its country through one non-null reference.
 */
package beneficiary.model2

data class BeneficiaryRelationshipsEntity(
    val country: BeneficiaryCountryEntity
)
