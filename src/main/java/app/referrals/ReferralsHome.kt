/*
 * One referral menu entry: its title, icon drawable id and navigation action id.
 */
package app.referrals

data class ReferralsHome(
    val destinationName: String,
    val icon: Int,
    val destinationId: Int
)
