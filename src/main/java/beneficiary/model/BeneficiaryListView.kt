/*
 * Carries zero or more BeneficiaryDataView entries under one data list.
 */
package beneficiary.model

data class BeneficiaryListView(
    val data: List<BeneficiaryDataView>,
)
