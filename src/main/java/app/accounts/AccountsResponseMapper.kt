/*
 * Converts an AccountsResponseEntity from the data layer into the app's AccountsResponse model.
 * map unwraps data, and mapData builds AccountsData from type, id, the attributes via
 * mapAttributes and the relationships via mapRelationships. mapRelationships nests
 * mapCountryEntity and mapCountry to rebuild relationships.country.data. Each helper copies fields
 * unchanged, so the output mirrors the entity's nesting level for level.
 */
package app.accounts

import app.accounts.model.AccountsAttributes
import app.accounts.model.AccountsData
import app.accounts.model.AccountsResponse
import app.accounts.model.CountryData
import app.accounts.model.Country
import app.accounts.model.Relationship
import zw.co.ecocashremit.data.model.response.accounts.AccountsAttributesEntity
import zw.co.ecocashremit.data.model.response.accounts.AccountsDataEntity
import zw.co.ecocashremit.data.model.response.accounts.AccountsResponseEntity
import zw.co.ecocashremit.data.model.response.accounts.CountryDataEntity
import zw.co.ecocashremit.data.model.response.accounts.CountryEntity
import zw.co.ecocashremit.data.model.response.accounts.RelationshipEntity

class AccountsResponseMapper {

    private fun mapAttributes(entity: AccountsAttributesEntity): AccountsAttributes {
        // Arguments are positional, so their order must match the AccountsAttributes constructor;
        // swapping two same-typed fields would compile and silently exchange values.
        return AccountsAttributes(entity.code, entity.email, entity.first_name, entity.middle_name,
            entity.last_name, entity.mobile, entity.gender, entity.birth_date,
            entity.postcode, entity.address_line_1, entity.address_line_2, entity.city,
            entity.county, entity.street, entity.building_no, entity.flat, entity.user_type)
    }

    private fun mapData(entity: AccountsDataEntity): AccountsData {
        // These arguments are positional too, with type before id, so the AccountsData constructor
        // must declare them in that order.
        return AccountsData(entity.type, entity.id,mapAttributes(entity.attributes),
            mapRelationships(entity.relationships))
    }

    private fun mapCountry(entity: CountryDataEntity): CountryData {
        // Named arguments, so type and id cannot be swapped by constructor order.
        return CountryData(type = entity.type, id = entity.id)
    }

    private fun mapCountryEntity(entity: CountryEntity): Country {
        return Country(mapCountry(entity.data))
    }

    private fun mapRelationships(entity: RelationshipEntity): Relationship {
        return Relationship(mapCountryEntity(entity.country))
    }

    /**
     * Public entry point; every other helper in the class is private.
     */
    fun map(entity: AccountsResponseEntity): AccountsResponse {
        return AccountsResponse(mapData(entity.data))
    }

}
