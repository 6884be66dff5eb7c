/*
 * Converts an AdlaPayload domain object into its entity form by rebuilding each nested level.
 * toEntity is the only public entry point; it calls mapData, which calls mapProduct. No state is
 * kept, so one instance can be reused.
 */
package app.mapper

import adla.entity.AdlaAttributesEntity
import adla.entity.AdlaDataEntity
import adla.entity.AdlaPayloadEntity
import adla.model.AdlaAttributes
import adla.model.AdlaData
import adla.model.AdlaPayload

class DomainToEntityMapper {

    /**
     * Only product is carried into the attributes entity.
     */
    private fun mapProduct(domain: AdlaAttributes): AdlaAttributesEntity {
        return AdlaAttributesEntity(
            product = domain.product
        )
    }

    private fun mapData(domain: AdlaData): AdlaDataEntity {
        return AdlaDataEntity(
            attributes = mapProduct(domain.attributes),
            id = domain.id,
            type = domain.type
        )
    }


    fun toEntity(domain: AdlaPayload): AdlaPayloadEntity {
        return AdlaPayloadEntity(
            data = mapData(domain.data)
        )
    }
}
