/*
 * Converts a beneficiary between its view model and its type model in both directions: toType goes
 * from view to type, and toView goes from type to view. Each direction descends the same tree.
 * That tree is data with a type and an id, then attributes, then relationships holding a country,
 * whose data carries that country's type and id. The two directions mirror each other field for
 * field, so a new field must be added to both attribute methods, in the matching constructor
 * position. Nothing is shared between calls.
 */
package app.mapper.profile

import app.beneficiary.BeneficiaryAttributes
import app.beneficiary.BeneficiaryCountry
import app.beneficiary.BeneficiaryCountryData
import app.beneficiary.BeneficiaryData
import app.beneficiary.BeneficiaryRelationships
import beneficiary.model.BeneficiaryAttributesView
import beneficiary.model.BeneficiaryCountryDataView
import beneficiary.model.BeneficiaryCountryView
import beneficiary.model.BeneficiaryDataView
import beneficiary.model.BeneficiaryRelationshipsView

class BeneficiaryDataViewMapper {

    fun toType(from: BeneficiaryDataView): BeneficiaryData {
        return BeneficiaryData(
            from.type,
            from.id,
            toTypeAttributes(from.attributes),
            toTypeCountry(from.relationships)
        )
    }

    /**
     * All seventeen attribute values are passed by position, so this order must match the
     * BeneficiaryAttributes constructor exactly. If two neighbouring fields of the same type were
     * swapped, the code would still compile but would quietly exchange their values.
     */
    private fun toTypeAttributes(from: BeneficiaryAttributesView): BeneficiaryAttributes {
        return BeneficiaryAttributes(
            from.mobile,
            from.email,
            from.firstName,
            from.middleName,
            from.lastName,
            from.birthDate,
            from.postCode,
            from.addressLine1,
            from.addressLine2,
            from.city,
            from.county,
            from.street,
            from.buildingNo,
            from.flat,
            from.idVerificationType,
            from.idDocumentNumber,
            from.beneficiaryType
        )
    }

    /**
     * Only the country relationship is read from the view's relationships.
     */
    private fun toTypeCountry(from: BeneficiaryRelationshipsView): BeneficiaryRelationships {
        return BeneficiaryRelationships(
            toTypeRelationship(from.country)
        )
    }

    private fun toTypeRelationship(from: BeneficiaryCountryView): BeneficiaryCountry {
        return BeneficiaryCountry(
            toTypeIdentifier(from.data)
        )
    }

    private fun toTypeIdentifier(from: BeneficiaryCountryDataView): BeneficiaryCountryData {
        return BeneficiaryCountryData(from.type, from.id)
    }

    fun toView(from: BeneficiaryData): BeneficiaryDataView {
        return BeneficiaryDataView(
            from.type,
            from.id,
            toViewAttributes(from.attributes),
            toViewCountry(from.relationships)
        )
    }

    /**
     * Mirrors toTypeAttributes with the same seventeen arguments in the same order; any change to
     * one list must also be made to the other.
     */
    private fun toViewAttributes(from: BeneficiaryAttributes): BeneficiaryAttributesView {
        return BeneficiaryAttributesView(
            from.mobile,
            from.email,
            from.firstName,
            from.middleName,
            from.lastName,
            from.birthDate,
            from.postCode,
            from.addressLine1,
            from.addressLine2,
            from.city,
            from.county,
            from.street,
            from.buildingNo,
            from.flat,
            from.idVerificationType,
            from.idDocumentNumber,
            from.beneficiaryType
        )
    }

    private fun toViewCountry(from: BeneficiaryRelationships): BeneficiaryRelationshipsView {
        return BeneficiaryRelationshipsView(toViewRelationship(from.country))
    }

    private fun toViewRelationship(from: BeneficiaryCountry): BeneficiaryCountryView {
        return BeneficiaryCountryView(toViewIdentifier(from.data))
    }

    private fun toViewIdentifier(from: BeneficiaryCountryData): BeneficiaryCountryDataView {
        return BeneficiaryCountryDataView(from.type, from.id)
    }
}
