/*
 * Wraps a single beneficiary record under data, the same shape as BeneficiaryRequest.
 */
package app.beneficiary

data class BeneficiaryResponse (val data: BeneficiaryData)
