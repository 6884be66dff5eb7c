/*
 * One registration list row; label, completion, icon and active flag are mutable, while the name
 * and ids are fixed.
 */
package app.registration.injectors

import zw.co.ecocashremit.za.production.R

data class CustomerRegistrationItem(
    val destinationName: String,
    var labelInfo: String = "Incomplete",
    var isComplete: Boolean = false,
    var imageIcon: Int = R.drawable.icon_list_item_badge_arrow,
    val destinationId: Int = 0,
    val destinationIdentifier: Int = -1,
    var isActive: Boolean = false
)
