/*
 * Section identifiers with display titles; the fragment compares constant ordinals, so reordering
 * constants changes which sections match.
 */
package zw.co.ecocashremit.ui.customer.registration

enum class SectionsIdentifier(val title: String) {
    CUSTOMER("Customer Details"),
    PROOF_ID("Proof of ID"),
    PROOF_RES("Proof of Residence"),
    PROOF_INCOME("Proof of Income"),
    WORK_PERM("Work Permit"),
    ADLA_PRODUCT("Select Product"),
    ZENDETRO("Zendetro Beneficiaries (Optional)"),
    PROOF_SELFIE("Selfie")
}
