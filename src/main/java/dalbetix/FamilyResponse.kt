/*
 * Bundles a page of FamilyData records with its links and metadata.
 */
package dalbetix

data class FamilyResponse(
    val data: List<FamilyData>,
    val links: FamilyLinks,
    val meta: FamilyMeta
)
