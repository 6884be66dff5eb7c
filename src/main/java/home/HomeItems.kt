/*
 * Lists the home menu entries in display order; every entry except Logout carries a navigation
 * action id as its destinationId.
 */
package home

import zw.co.ecocashremit.za.production.R

/**
 * Logout passes no third argument, so its destinationId takes the default of 0.
 */
val items =
    listOf(
        HomeItem("Register Customer", R.drawable.icon_home_button_add, R.id.action_homeScreenFragment_to_registrationSectionsScreenFragment),
        HomeItem("Find Customer", R.drawable.icon_home_button_find, R.id.action_homeScreenFragment_to_findCustomerScreenFragment),
        HomeItem("Agent Report", R.drawable.ic_receipt_black, R.id.action_homeScreenFragment_to_agentReportFragment),
        HomeItem("Commissions", R.drawable.discount, R.id.action_homeScreenFragment_to_agentCommissionsFragment),
        HomeItem("Referrals", R.drawable.refer_a_friend, R.id.action_homeScreenFragment_to_referralsHomeScreenFragment),
        HomeItem("Logout", R.drawable.icon_home_button_logout)
    )
