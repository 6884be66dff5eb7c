package app.mapper

import adla.entity.AdlaAttributesEntity
import adla.entity.AdlaDataEntity
import adla.entity.AdlaResponseEntity
import adla.model.AdlaAttributes
import adla.model.AdlaData
import adla.model.AdlaResponse

/**
 * Copies entity fields into domain objects one by one, so a field added to the entities stays
 * unmapped until it is copied here.
 */
class EntityToDomainMapper {

    private fun mapProduct(entity: AdlaAttributesEntity): AdlaAttributes {
        return AdlaAttributes(
            product = entity.product
        )
    }

    private fun mapData(entity: AdlaDataEntity): AdlaData {
        return AdlaData(
            attributes = mapProduct(entity.attributes),
            id = entity.id,
            type = entity.type
        )
    }

    /**
     * Reads an AdlaResponseEntity, not the AdlaPayloadEntity that DomainToEntityMapper writes.
     */
    fun toDomain(entity: AdlaResponseEntity): AdlaResponse {
        return AdlaResponse(
            data = mapData(entity.data)
        )
    }
}
