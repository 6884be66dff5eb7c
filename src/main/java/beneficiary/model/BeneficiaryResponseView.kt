/*
 * Wraps a single BeneficiaryDataView under data, the same shape as BeneficiaryRequestView.
 */
package beneficiary.model

data class BeneficiaryResponseView(
    val data: BeneficiaryDataView,
)
