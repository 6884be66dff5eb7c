/*
 * Holds one record's attributes as immutable values; only commission and commission_currency
 * accept null, and mobile is a list.
 */
package app.model.referral

data class FamilyAttributesView(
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
