/*
 * Converts a country response entity into the domain CountriesResponse, top-down: map turns each
 * data element into CountryData, which builds CountryAttributes from that element's attributes.
 */
package pelvenex

import countrydomain.CountryAttributes
import countrydomain.CountriesResponse
import countrydomain.CountryData
import zw.co.ecocashremit.data.model.country.CountryAttributesEntity
import zw.co.ecocashremit.data.model.country.CountryResponseEntity
import zw.co.ecocashremit.data.model.country.DataEntity

/**
 * Mapper class used to transform [CountryResponseEntity] inline with the domain layer.
 */
class CountryMapper {

    private fun mapAttributes(entity: CountryAttributesEntity): CountryAttributes = CountryAttributes(
            entity.alpha_2_code,
                entity.name,
                entity.phone_prefix
    )

    private fun mapData(entity: DataEntity): CountryData = CountryData(
            entity.type,
            entity.id,
            mapAttributes(entity.attributes)
    )

    /**
     * The output list keeps the input's order and size, so an empty data list yields an empty
     * CountriesResponse list.
     */
    fun map(entity: zw.co.ecocashremit.data.model.country.CountryResponseEntity): CountriesResponse = CountriesResponse(
            entity.data.map { mapData(it) }
    )

}
