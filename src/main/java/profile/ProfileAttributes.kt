/*
 * Holds one profile's personal, address and status fields; only email, code and firstName are
 * non-nullable, so every other field may be null, and mobile is a list of strings.
 */
package profile

data class ProfileAttributes(
    val email: String,
    val code: String,
    val firstName: String,
    val middleName: String?,
    val lastName: String?,
    val mobile: List<String>?,
    val gender: String?,
    val birthDate: String?,
    val postcode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val county: String?,
    val street: String?,
    val buildingNo: String?,
    val flat: String?,
    val userType: Int?,
    val status: String?,
    val subStatus: String?
)
