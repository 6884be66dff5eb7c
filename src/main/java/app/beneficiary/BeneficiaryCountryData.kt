/*
 * Identifies a country by id, with type defaulting to "countries".
 */
package app.beneficiary

data class BeneficiaryCountryData(
    val type: String? = "countries",
    val id:String,
)
