/*
 * Wraps one required country reference under data for BeneficiaryRelationshipsView.
 */
package beneficiary.model

data class BeneficiaryCountryView(
    val data: BeneficiaryCountryDataView,
)
