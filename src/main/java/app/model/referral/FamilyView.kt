/*
 * Wraps a FamilyAttributesView with id and type strings; equality includes nested attributes.
 */
package app.model.referral

data class FamilyView(
    val attributes: FamilyAttributesView,
    val id: String,
    val type: String
)
