/*
 * Holds a beneficiary's contact, personal, address and identity-document values, used as the
 * attributes of BeneficiaryDataView.
 */
package beneficiary.model

/**
 * Callers must supply mobile, email, firstName, lastName, birthDate, city and both ID fields,
 * while every other field has a default.
 */
data class BeneficiaryAttributesView(
    val mobile: List<String>,
    val email: String,
    val firstName: String,
    val middleName: String? = null,
    val lastName: String,
    val birthDate: String,
    val postCode: String? = "#",
    val addressLine1: String? = "#",
    val addressLine2: String? = null,
    val city: String,
    val county: String? = null,
    val street: String? = null,
    val buildingNo: String? = null,
    val flat: String? = null,
    val idVerificationType: String,
    val idDocumentNumber: String,
    val beneficiaryType: String? = "S",
)
