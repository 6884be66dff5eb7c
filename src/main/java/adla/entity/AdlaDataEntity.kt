package adla.entity

/**
 * Data layer of an ADLA request
 * @property attributes - Attributes of the data layer
 * @property id - optional identifier
 * @property type - indicates the type of data
 */
data class AdlaDataEntity(
    val attributes : AdlaAttributesEntity,
    val id: String? = null,
    val type: String = "product_change_requests"
)
