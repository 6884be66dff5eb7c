/*
 * Holds the fields of an account record; code, email and firstName are required, and every other
 * field, userType included, may be null.
 */
package app.accounts.model

data class AccountsAttributes(
    val code: String,
    val email: String,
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
    val userType : Int?
)
