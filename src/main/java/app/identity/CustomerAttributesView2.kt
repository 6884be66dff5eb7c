/*
 * The customer's attributes as one record. firstName, idVerificationType and
 * mobileWalletAutoCreate must be given, and the rest may be null. Only email has a default, and
 * mobile is a nullable list whose entries may also be null.
 */
package app.identity

data class CustomerAttributesView2(
    val email: String? = null,
    val firstName: String,
    val middleName: String?,
    val lastName: String?,
    val mobile: List<String?>? ,
    val gender: String?,
    val birthDate: String?,
    val idVerificationType: String,
    val postcode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val mobileWalletAutoCreate: Boolean,
    val county: String?,
    val street: String?,
    val buildingNo: String?,
    val flat: String?,
    val idDocumentNumber: String?,
    val occupation: String?
)
