/*
 * Holds one customer's profile, verification flags, address and wallet details as an immutable
 * data class.
 */
package api.customers

/**
 * Text fields fall back to "-" only when the argument is omitted; an explicit null stays null.
 * code, mobile, files, isEditable and the three non-null Booleans have no default.
 */
data class CustomerAttributes(
    val code: String?,
    val email:String? = "-",
    val firstName: String?= "-",
    val middleName:String?= "-",
    val lastName: String?= "-",
    val mobile:List<String>?,
    val userStatus:String?= "-",
    val userSubStatus: String?= "-",
    val emailVerified:Boolean,
    val phoneVerified:Boolean,
    val gender:String?= "-",
    val birthDate:String?= "-",
    val idVerificationType: String?= "-",
    val postcode:String?= "-",
    val addressLine1: String?= "-",
    val addressLine2: String?= "-",
    val city: String?= "-",
    val county: String?= "-",
    val occupation:String?= "-",
    val street: String?= "-",
    val buildingNo:String?= "-",
    val mobileWalletAutoCreate: Boolean,
    val flat: String?= "-",
    val isEditable: Boolean?,
    val dateJoined: String?= "-",
    val idDocumentNumber: String?= "-",
    val files: CustomerFile?,
    val mobileWalletMsisdn: String?= "-"
)
