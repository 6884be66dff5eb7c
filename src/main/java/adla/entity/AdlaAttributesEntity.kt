package adla.entity

/**
 * Attributes of an ADLA request
 * @property product - the requested product
 */
data class AdlaAttributesEntity(
    val product : String
)
