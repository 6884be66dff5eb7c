/*
 * Holds a family member's details; only commission and commission_currency may be null, and mobile
 * is a list.
 */
package dalbetix

data class FamilyAttributes(
    val code: String,
    val commission: String?,
    val commission_currency: String?,
    val date_joined: String,
    val first_name: String,
    val last_name: String,
    val middle_name: String,
    val mobile: List<String>,
    val user_status: String
)
