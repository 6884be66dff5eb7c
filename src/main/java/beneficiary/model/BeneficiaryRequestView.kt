/*
 * Wraps a single BeneficiaryDataView under data, the same shape as BeneficiaryResponseView.
 */
package beneficiary.model

data class BeneficiaryRequestView(
    val data: BeneficiaryDataView,
)
