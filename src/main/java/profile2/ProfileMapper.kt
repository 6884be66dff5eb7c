/*
 * Converts an agent profile response from the domain model to the view model: the public entry
 * point wraps the converted data, which converts the attributes and rebuilds the country
 * relationship from its type and id.
 */
package profile2

import profile.ProfileAttributes
import profile.ProfileData
import profile.ProfileResponse
import zw.co.ecocashremit.model.agent.ProfileAttributesView
import zw.co.ecocashremit.model.agent.ProfileCountryDataView
import zw.co.ecocashremit.model.agent.ProfileCountryView
import zw.co.ecocashremit.model.agent.ProfileDataView
import zw.co.ecocashremit.model.agent.ProfileRelationshipsView
import zw.co.ecocashremit.model.agent.ProfileResponseView

/**
 * Maps the agent's profile from domain to view, field for field.
 */
class ProfileMapper {

    fun toProfileResponse(from: ProfileResponse): ProfileResponseView = ProfileResponseView(toData(from.data))

    private fun toData(from: ProfileData): ProfileDataView {
        // Only the country's type and id are carried into the rebuilt view chain.
        val country = from.relationships.country.data
        return ProfileDataView(
            from.type,
            from.id,
            toAttributes(from.attributes),
            ProfileRelationshipsView(ProfileCountryView(ProfileCountryDataView(country.type, country.id)))
        )
    }

    /**
     * Arguments are positional, so their order must match the view constructor's parameter order;
     * where parameters share a type, a swapped pair would still compile.
     */
    private fun toAttributes(from: ProfileAttributes) = ProfileAttributesView(
        from.email, from.code, from.firstName, from.middleName, from.lastName, from.mobile, from.gender,
        from.birthDate, from.postcode, from.addressLine1, from.addressLine2, from.city, from.county,
        from.street, from.buildingNo, from.flat, from.userType, from.status, from.subStatus
    )
}
