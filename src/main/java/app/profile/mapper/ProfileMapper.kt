/*
 * Converts a ProfileResponseEntity tree into the matching ProfileResponse tree, with one private
 * function per nesting level. The public entry point is map, which calls mapData; mapData builds
 * the attributes and the relationships, and relationships descend through country to country data.
 * Each function copies fields one to one, renaming the entity's snake_case names to camelCase. The
 * mapper holds no state, so one instance can be reused.
 */
package app.profile.mapper

import profile.ProfileAttributes
import profile.ProfileCountry
import profile.ProfileCountryData
import profile.ProfileData
import profile.ProfileRelationships
import profile.ProfileResponse
import zw.co.ecocashremit.data.model.agent.ProfileAttributesEntity
import zw.co.ecocashremit.data.model.agent.ProfileCountryDataEntity
import zw.co.ecocashremit.data.model.agent.ProfileCountryEntity
import zw.co.ecocashremit.data.model.agent.ProfileDataEntity
import zw.co.ecocashremit.data.model.agent.ProfileRelationshipsEntity
import zw.co.ecocashremit.data.model.agent.ProfileResponseEntity

class ProfileMapper {

    /**
     * Leaf of the country chain, reached through map, mapData, mapRelationships and mapCountry.
     */
    private fun mapCountryData(entity: ProfileCountryDataEntity): ProfileCountryData {
        return ProfileCountryData(
            type = entity.type,
            id = entity.id
        )
    }

    private fun mapCountry(entity: ProfileCountryEntity): ProfileCountry {
        return ProfileCountry(
            data = mapCountryData(entity.data)
        )
    }

    private fun mapRelationships(entity: ProfileRelationshipsEntity): ProfileRelationships {
        return ProfileRelationships(
            country = mapCountry(entity.country)
        )
    }

    /**
     * Fields are matched by hand, so first_name becomes firstName and address_line_1 becomes
     * addressLine1. A field added to both models is not copied unless it is also added here.
     */
    private fun mapAttributes(entity: ProfileAttributesEntity): ProfileAttributes {
        return ProfileAttributes(
            email = entity.email,
            code = entity.code,
            firstName = entity.first_name,
            middleName = entity.middle_name,
            lastName = entity.last_name,
            mobile = entity.mobile,
            gender = entity.gender,
            birthDate = entity.birth_date,
            postcode = entity.postcode,
            addressLine1 = entity.address_line_1,
            addressLine2 = entity.address_line_2,
            city = entity.city,
            county = entity.county,
            street = entity.street,
            buildingNo = entity.building_no,
            flat = entity.flat,
            userType = entity.user_type,
            status = entity.status,
            subStatus = entity.sub_status
        )
    }

    /**
     * type and id are copied as they are; only attributes and relationships need their own
     * mappers.
     */
    private fun mapData(entity: ProfileDataEntity): ProfileData {
        return ProfileData(
            type = entity.type,
            id = entity.id,
            attributes = mapAttributes(entity.attributes),
            relationships = mapRelationships(entity.relationships)
        )
    }

    fun map(entity: ProfileResponseEntity): ProfileResponse {
        return ProfileResponse(
            data = mapData(entity.data)
        )
    }
}
