/*
 * Carries several beneficiary records together under a single data key.
 */
package app.beneficiary

data class BeneficiaryList(
val data: List<BeneficiaryData>
)
