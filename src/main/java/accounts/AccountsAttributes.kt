package accounts

/**
 * Represents the attributes of an Accounts object
 */
//--------------------------------------------- Accounts Attributes object---------------------------------------------
data class AccountsAttributes(
        val gender: String?,
        val birthDate : String?,
        val postcode: String?,
        val addressLine1: String?,
        val addressLine2: String?,
        val city: String?,
        val county: String?,
        val street: String?,
        val buildingNo: String?,
        val flat: String?
)
