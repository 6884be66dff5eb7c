/*
 * Wraps a single beneficiary record under data, the same shape as BeneficiaryResponse.
 */
package app.beneficiary

data class BeneficiaryRequest (val data: BeneficiaryData)
