/*
 * Holds a customer's profile fields. Only firstName, idVerificationType and mobileWalletAutoCreate
 * are non-null. Only email has a default, so every other field must be passed, even if the value
 * is null.
 */
package app.model

data class CustomerAttributes(
    val email: String? = null,
    val firstName: String,
    val middleName: String?,
    val lastName: String?,
    val mobile: List<String>?,
    val gender: String?,
    val birthDate: String?,
    val idVerificationType: String,
    val postcode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val occupation: String?,
    val county: String?,
    val mobileWalletAutoCreate: Boolean,
    val street: String?,
    val buildingNo: String?,
    val flat: String?,
    val idDocumentNumber: String?
)
