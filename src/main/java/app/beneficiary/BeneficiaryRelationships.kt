/*
 * Links a beneficiary record to its country through a nested wrapper.
 */
package app.beneficiary

data class BeneficiaryRelationships(
    val country:BeneficiaryCountry
)
