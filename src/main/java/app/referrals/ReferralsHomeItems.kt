/*
 * A fixed list of three referral home menu entries, each pairing a label and a drawable with a
 * navigation target.
 */
package app.referrals

import zw.co.ecocashremit.za.production.R

object ReferralsHomeItems {

    /**
     * destinationId holds navigation action ids rather than destination ids, each named as a move
     * from the referrals home screen to its target screen.
     */
    val items = listOf(
        ReferralsHome(
            destinationName = "Share Link/Code",
            icon = R.drawable.share_link_or_code,
            destinationId = R.id.action_referralsHomeScreenFragment_to_generateLinkCodeScreenFragment
        ),
        ReferralsHome(
            destinationName = "Family and Friends",
            icon = R.drawable.family_and_friends,
            destinationId = R.id.action_referralsHomeScreenFragment_to_familyAndFriendsScreenFragment
        ),
        ReferralsHome(
            destinationName = "My Earnings",
            icon = R.drawable.my_rewards,
            destinationId = R.id.action_referralsHomeScreenFragment_to_myEarningsScreenFragment
        )
    )
}
