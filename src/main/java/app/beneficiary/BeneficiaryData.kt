/*
 * Combines a type, an optional id, attributes and a country relationship into one record.
 */
package app.beneficiary

data class BeneficiaryData(
    val type: String? = "zendetro_beneficiaries",
    val id: String? = null,
    val attributes: BeneficiaryAttributes,
    val relationships: BeneficiaryRelationships
)
