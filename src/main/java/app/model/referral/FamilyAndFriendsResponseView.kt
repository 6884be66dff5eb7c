/*
 * Pairs a list of family entries with one links object and one meta object.
 */
package app.model.referral

data class FamilyAndFriendsResponseView(
    val data: List<FamilyView>,
    val links: FamilyLinksView,
    val meta: FamilyMetaView
)
