package app.common

import zw.co.ecocashremit.za.production.R

/**
 * View ids looked up by name from code that keeps its own view cache. Each area adds the ids it
 * uses, in its own block.
 */
object CardViewIds {
    // --- commissions card (RemitCommissionsCard) ---
    val commissionTitle = R.id.commissionTitle
    val approvedRegistrations = R.id.approvedRegistrations
    val qualifyingTitle = R.id.qualifyingTitle
    val qualifyingDetails = R.id.qualifyingDetails
    val nonQualifyingTitle = R.id.nonQualifyingTitle
    val nonQualifyingDetails = R.id.nonQualifyingDetails
    val commissionAmount = R.id.commissionAmount
    // --- customers (FindCustomerScreenFragment: the GB phone field) ---
    val fieldCustomerIdGb = R.id.field_customer_id_gb
    // --- registration (RegistrationDetailsFragment) ---
    val firstName = R.id.firstName
    val middleName = R.id.middleName
    val surname = R.id.surname
    val dob = R.id.dob
    val email = R.id.email
    val phone = R.id.phone
    val idNumber = R.id.idNumber
    val occupation = R.id.occupation
    val address1 = R.id.address1
    val address2 = R.id.address2
    val city = R.id.city
    val postalCode = R.id.postalCode
    val gender = R.id.gender
    val idDocument = R.id.idDocument
    val province = R.id.province
    val sendingCountry = R.id.sendingCountry
    val nationality = R.id.nationality
    val walletCheckBox = R.id.walletCheckBox
    val addressConfirmCheckBox = R.id.addressConfirmCheckBox
    val addressLayout = R.id.addressLayout
    val nationalityLayout = R.id.nationalityLayout
    val submitButton = R.id.submitButton
    val cancelButton = R.id.cancelButton
    val scrollView = R.id.scrollView
    val progressBar = R.id.progressBar
}
