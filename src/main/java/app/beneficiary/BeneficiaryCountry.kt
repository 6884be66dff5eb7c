/*
 * Wraps a country reference under a data key for BeneficiaryRelationships.
 */
package app.beneficiary

data class BeneficiaryCountry(
    val data: BeneficiaryCountryData
)
