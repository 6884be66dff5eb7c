/*
 * Links a beneficiary to its country through one required reference.
 */
package beneficiary.model

data class BeneficiaryRelationshipsView(
    val country: BeneficiaryCountryView,
)
