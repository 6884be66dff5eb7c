/*
 * Converts beneficiary records both ways between the app.beneficiary body classes and the
 * beneficiary.model2 entity classes. The public toBody and toEntity copy type and id and pass
 * attributes and relationships to private helpers. The helpers come in mirror-image pairs:
 * attributes, the country relationship wrapper and the country identifier. Field names switch
 * between camelCase on the body side and snake_case on the entity side, and every value is
 * assigned as is, with no conversion or default. The class keeps no state, so the domain and list
 * mappers can take the same instance.
 */
package app.beneficiary2

import app.beneficiary.BeneficiaryAttributes
import app.beneficiary.BeneficiaryCountry
import app.beneficiary.BeneficiaryCountryData
import app.beneficiary.BeneficiaryData
import app.beneficiary.BeneficiaryRelationships
import zw.co.ecocashremit.data.model.beneficiary.BeneficiaryAttributesEntity

class BeneficiaryDataMapper {

  /**
   * Copies all seventeen attribute fields one-to-one, renaming entity names such as first_name or
   * address_line_1 to body names such as firstName or addressLine1.
   */
  private fun toBodyAttributes(entity : BeneficiaryAttributesEntity) : BeneficiaryAttributes {
    return BeneficiaryAttributes(
      mobile = entity.mobile,
      email = entity.email,
      firstName = entity.first_name,
      middleName = entity.middle_name,
      lastName = entity.last_name,
      birthDate = entity.birth_date,
      postCode = entity.postcode,
      addressLine1 = entity.address_line_1,
      addressLine2 = entity.address_line_2,
      city = entity.city,
      county = entity.county,
      street = entity.street,
      buildingNo = entity.building_no,
      flat = entity.flat,
      idVerificationType = entity.id_verification_type,
      idDocumentNumber = entity.id_document_number,
      beneficiaryType = entity.beneficiary_type
	  )
  }

  /**
   * Inverse of toBodyAttributes; a field added to either attribute class has to be mapped in both
   * methods to survive a round trip.
   */
  private fun toEntityAttributes(body : BeneficiaryAttributes) : BeneficiaryAttributesEntity {
    return BeneficiaryAttributesEntity(
      mobile = body.mobile,
      email = body.email,
      first_name = body.firstName,
      middle_name = body.middleName,
      last_name = body.lastName,
      birth_date = body.birthDate,
      postcode =  body.postCode,
      address_line_1 = body.addressLine1,
      address_line_2 = body.addressLine2,
      city = body.city,
      county = body.county,
      street = body.street,
      building_no = body.buildingNo,
      flat = body.flat,
      id_verification_type = body.idVerificationType,
      id_document_number = body.idDocumentNumber,
      beneficiary_type = body.beneficiaryType
    )
  }

  /**
   * Copies the country identifier's type and id exactly as the entity holds them.
   */
  private fun toIdentifierBody(entity : beneficiary.model2.BeneficiaryCountryDataEntity) : BeneficiaryCountryData {
    return BeneficiaryCountryData(
      type = entity.type,
      id = entity.id
    )
  }

  /**
   * Mirror of toIdentifierBody, building the entity-side identifier from the body's type and id.
   */
  private fun toIdentifier(body : BeneficiaryCountryData) : beneficiary.model2.BeneficiaryCountryDataEntity {
    return beneficiary.model2.BeneficiaryCountryDataEntity(
      type = body.type,
      id = body.id
    )
  }


  /**
   * Rebuilds the wrapper around the identifier, delegating the inner copy to toIdentifierBody.
   */
  private fun toRelationBody(entity : beneficiary.model2.BeneficiaryCountryEntity) : BeneficiaryCountry {
    return BeneficiaryCountry(
      data = toIdentifierBody(entity.data)
    )
  }

  /**
   * Mirror of toRelationBody, delegating the inner copy to toIdentifier.
   */
  private fun toRelation(body : BeneficiaryCountry) : beneficiary.model2.BeneficiaryCountryEntity {
    return beneficiary.model2.BeneficiaryCountryEntity(
      data = toIdentifier(body.data)
    )
  }

  /**
   * Only the country relationship is carried across; the result holds nothing else.
   */
  private fun toRelationshipsBody(entity : beneficiary.model2.BeneficiaryRelationshipsEntity) : BeneficiaryRelationships {
    return BeneficiaryRelationships(
      country = toRelationBody(entity.country)
    )
  }

  /**
   * Mirror of toRelationshipsBody for the entity direction.
   */
  private fun toRelationships(body : BeneficiaryRelationships) : beneficiary.model2.BeneficiaryRelationshipsEntity {
    return beneficiary.model2.BeneficiaryRelationshipsEntity(
      country = toRelation(body.country)
    )
  }

  /**
   * Entity-to-body entry point used by the domain and list mappers; the nested helpers rebuild
   * every level beneath data.
   */
  fun toBody(entity: beneficiary.model2.BeneficiaryDataEntity): BeneficiaryData {
    return BeneficiaryData(
      type = entity.type,
      id = entity.id,
      attributes = toBodyAttributes(entity.attributes),
      relationships = toRelationshipsBody(entity.relationships)
    )
  }

  /**
   * Body-to-entity entry point, used when a request is sent; it walks the same levels as toBody in
   * reverse.
   */
  fun toEntity(body: BeneficiaryData): beneficiary.model2.BeneficiaryDataEntity {
    return beneficiary.model2.BeneficiaryDataEntity(
      type = body.type,
      id = body.id,
      attributes = toEntityAttributes(body.attributes),
      relationships = toRelationships(body.relationships)
    )
  }

}
