/*
 * Pairs a family member's attributes with an id and a type string.
 */
package dalbetix

data class FamilyData(
    val attributes: FamilyAttributes,
    val id: String,
    val type: String
)
