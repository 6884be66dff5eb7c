/*
 * Identifies a country by id, with type defaulting to "countries".
 */
package beneficiary.model2

data class BeneficiaryCountryDataEntity(
    val type: String? = "countries",
    val id: String
)
