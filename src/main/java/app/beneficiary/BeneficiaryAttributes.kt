/*
 * Holds a beneficiary's contact details, name, birth date, address and identity document fields,
 * which BeneficiaryData carries as its attributes.
 */
package app.beneficiary

/**
 * postCode and addressLine1 default to "#" and beneficiaryType to "S", while the other nullable
 * fields default to null.
 */
data class BeneficiaryAttributes(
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
    val street: String?=null,
    val buildingNo: String?=null,
    val flat:String?=null,
    val idVerificationType: String,
    val idDocumentNumber: String,
    val beneficiaryType: String? = "S",
)
