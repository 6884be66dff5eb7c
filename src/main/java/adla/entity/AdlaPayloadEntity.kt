package adla.entity

/**
 * Payload entity for ADLA
 * @property data - contains the ADLA data
 */
data class AdlaPayloadEntity(
    val data: AdlaDataEntity
)
