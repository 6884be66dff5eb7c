package adla.entity

/**
 * ADLA Response
 * @property data - contains the ADLA data
 */
data class AdlaResponseEntity(
    val data: AdlaDataEntity
)
