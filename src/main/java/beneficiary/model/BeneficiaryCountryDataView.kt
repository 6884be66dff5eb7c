/*
 * Identifies a country by id, with type "countries" unless overridden.
 */
package beneficiary.model

data class BeneficiaryCountryDataView(
    val type: String? = "countries",
    val id: String,
)
