/*
 * Converts between customer models in two directions: response entities with snake_case fields
 * become api.customers types, and app.model request types become request entities. Each public
 * method takes one whole payload and walks down its tree through private helpers that each handle
 * one level. A customer response goes from data to attributes and relationships, then to country
 * and nationality. The class holds no state, so one instance can be shared and its methods called
 * in any order. Nested optional parts go through ?.let, so a null stays null instead of becoming
 * an empty object, while required parts are passed straight to their helper.
 */
package app.customer.mapper

import api.customers.CountByStatus
import api.customers.Country
import api.customers.CountryData
import api.customers.CustomerAttributes
import api.customers.CustomerData
import api.customers.CustomerFile
import api.customers.CustomerLookUpAttributes
import api.customers.CustomerLookUpData
import api.customers.CustomerLookUpResponse
import api.customers.CustomerResponse
import api.customers.GetCustomersResponse
import api.customers.Nationality
import api.customers.NationalityData
import api.customers.PaginationAttributes
import api.customers.PaginationData
import api.customers.PaginationMetaData
import api.customers.Relationship

import zw.co.ecocashremit.data.model.response.customer.CountByStatusEntity
import zw.co.ecocashremit.data.model.response.customer.FilesEntity

import app.model.CountryData as CountryDataRequest
import app.model.Country as CountryRequest
import app.model.Customer
import app.model.CustomerAttributes as CustomerAttributesRequest
import app.model.CustomerData as CustomerDataRequest
import app.model.CustomerRelationships
import app.model.NationalityData as NationalityDataRequest
import app.model.Nationality as NationalityRequest

import zw.co.ecocashremit.data.model.customer.CountryDataEntity as CountryDataRequestEntity
import zw.co.ecocashremit.data.model.customer.CountryEntity as CountryRequestEntity
import zw.co.ecocashremit.data.model.customer.CustomerAttributesEntity as CustomerAttributesRequestEntity
import zw.co.ecocashremit.data.model.customer.CustomerDataEntity as CustomerDataRequestEntity
import zw.co.ecocashremit.data.model.customer.CustomerEntity
import zw.co.ecocashremit.data.model.customer.NationalityDataEntity as NationalityDataRequestEntity
import zw.co.ecocashremit.data.model.customer.NationalityEntity as NationalityRequestEntity
import zw.co.ecocashremit.data.model.customer.RelationshipEntity as RelationshipRequestEntity
import zw.co.ecocashremit.data.model.response.customer.CountryDataEntity
import zw.co.ecocashremit.data.model.response.customer.CountryEntity
import zw.co.ecocashremit.data.model.response.customer.CustomerAttributesEntity
import zw.co.ecocashremit.data.model.response.customer.CustomerDataEntity
import zw.co.ecocashremit.data.model.response.customer.CustomerLookUpAttributesEntity
import zw.co.ecocashremit.data.model.response.customer.CustomerLookUpEntity
import zw.co.ecocashremit.data.model.response.customer.CustomerLookUpResponseEntity
import zw.co.ecocashremit.data.model.response.customer.CustomerResponseEntity
import zw.co.ecocashremit.data.model.response.customer.GetCustomersResponseEntity
import zw.co.ecocashremit.data.model.response.customer.NationalityDataEntity
import zw.co.ecocashremit.data.model.response.customer.NationalityEntity
import zw.co.ecocashremit.data.model.response.customer.PaginationAttributesEntity
import zw.co.ecocashremit.data.model.response.customer.PaginationDataEntity
import zw.co.ecocashremit.data.model.response.customer.PaginationMetaDataEntity
import zw.co.ecocashremit.data.model.response.customer.RelationshipEntity

class CustomerMapper {

    /**
     * Copies every response attribute one to one, renaming snake_case to camelCase. files is the
     * only nested value, and a null files stays null rather than becoming an empty CustomerFile.
     */
    private fun toCustomerAttributes(entity: CustomerAttributesEntity): CustomerAttributes {
        return with(entity) {
            CustomerAttributes(
                code = code,
                email = email,
                firstName = first_name,
                middleName = middle_name,
                lastName = last_name,
                mobile = mobile,
                userStatus = user_status,
                userSubStatus = user_sub_status,
                emailVerified = email_verified,
                phoneVerified = phone_verified,
                gender = gender,
                birthDate = birth_date,
                idVerificationType = id_verification_type,
                postcode = postcode,
                addressLine1 = address_line_1,
                addressLine2 = address_line_2,
                city = city,
                occupation = occupation,
                county = county,
                street = street,
                buildingNo = building_no,
                flat = flat,
                isEditable = is_editable,
                dateJoined = date_joined,
                idDocumentNumber = id_document_number,
                mobileWalletMsisdn = mobile_wallet_msisdn,
                mobileWalletAutoCreate = mobile_wallet_auto_create,
                files = files?.let { toFiles(it) }
            )
        }
    }

    /**
     * Builds the outgoing attributes from only some of the domain fields. code, userStatus,
     * userSubStatus, emailVerified, phoneVerified, isEditable, dateJoined, mobileWalletMsisdn and
     * files are not copied, so changing them on the domain object never changes the request entity
     * built here.
     */
    private fun toEntityCustomerAttributes(request: CustomerAttributesRequest): CustomerAttributesRequestEntity {
        return with(request) {
            CustomerAttributesRequestEntity(
                email = email,
                first_name = firstName,
                middle_name = middleName,
                last_name = lastName,
                mobile = mobile,
                gender = gender,
                birth_date = birthDate,
                id_verification_type = idVerificationType,
                postcode = postcode,
                address_line_1 = addressLine1,
                address_line_2 = addressLine2,
                city = city,
                occupation = occupation,
                county = county,
                street = street,
                building_no = buildingNo,
                flat = flat,
                id_document_number = idDocumentNumber,
                mobile_wallet_auto_create = mobileWalletAutoCreate
            )
        }
    }

    /**
     * Pairs each lower-case entity field with the upper-case API field of the same letter; all six
     * are copied as they are, with nothing summed or checked.
     */
    private fun toCountByStatus(entity: CountByStatusEntity): CountByStatus {
        return with(entity) {
            CountByStatus(
                A = a,
                B = b,
                D = d,
                H = h,
                P = p,
                X = x
            )
        }
    }

    /**
     * Copies type and id unchanged, with no lookup or validation of the id.
     */
    private fun toCountryData(entity: CountryDataEntity): CountryData {
        return with(entity) {
            CountryData(
                type = type,
                id = id
            )
        }
    }

    /**
     * Request-side twin of toCountryData, copying type and id unchanged.
     */
    private fun toEntityCountryData(request: CountryDataRequest): CountryDataRequestEntity {
        return with(request) {
            CountryDataRequestEntity(
                type = type,
                id = id
            )
        }
    }

    /**
     * The entity's data is passed straight to toCountryData without a null check, unlike
     * nationality data, which is checked in toNationality.
     */
    private fun toCountry(entity: CountryEntity): Country {
        return with(entity) {
            Country(
                data = toCountryData(data)
            )
        }
    }

    /**
     * Request-side mirror of toCountry; the country data is mapped without a null check.
     */
    private fun toEntityCountry(request: CountryRequest): CountryRequestEntity {
        return with(request) {
            CountryRequestEntity(
                data = toEntityCountryData(data)
            )
        }
    }

    /**
     * Copies the thirteen two-letter fields by identical name, so each API field holds exactly
     * what the entity held.
     */
    private fun toFiles(entity: FilesEntity): CustomerFile {
        return with(entity) {
            CustomerFile(
                SI = SI,
                SL = SL,
                FP = FP,
                AP = AP,
                ET = ET,
                BI = BI,
                SP = SP,
                UB = UB,
                LL = LL,
                AT = AT,
                BS = BS,
                PS = PS,
                SF = SF
            )
        }
    }

    /**
     * Only the exists value is copied into the API attributes.
     */
    private fun toLookUpAttributes(entity: CustomerLookUpAttributesEntity): CustomerLookUpAttributes {
        return with(entity) {
            CustomerLookUpAttributes(
                exists = exists
            )
        }
    }

    /**
     * Copies id and type and nests the mapped attributes, which are passed on without a null
     * check.
     */
    private fun toLookUpData(data: CustomerLookUpEntity): CustomerLookUpData {
        return with(data) {
            CustomerLookUpData(
                id = id,
                type = type,
                attributes = toLookUpAttributes(attributes)
            )
        }
    }

    /**
     * Assembles one customer from its attributes and relationships, and both are mapped without a
     * null check. In the request direction, toEntityCustomerData lets relationships be absent.
     */
    private fun toCustomerData(entity: CustomerDataEntity): CustomerData {
        return with(entity) {
            CustomerData(
                type = type,
                id = id,
                attributes = toCustomerAttributes(attributes),
                relationships = toRelationships(relationships)
            )
        }
    }

    /**
     * A null relationships on the domain data gives a null relationships on the entity, so the
     * request carries no country or nationality links.
     */
    private fun toEntityCustomerData(request: CustomerDataRequest): CustomerDataRequestEntity {
        return with(request) {
            CustomerDataRequestEntity(
                type = type,
                id = id,
                attributes = toEntityCustomerAttributes(attributes),
                relationships = relationships?.let { toEntityRelationship(it) }
            )
        }
    }

    /**
     * Copies nationality type and id unchanged.
     */
    private fun toNationalityData(entity: NationalityDataEntity): NationalityData {
        return with(entity) {
            NationalityData(
                type = type,
                id = id
            )
        }
    }

    /**
     * Request-side twin of toNationalityData.
     */
    private fun toEntityNationalityData(request: NationalityDataRequest): NationalityDataRequestEntity {
        return with(request) {
            NationalityDataRequestEntity(
                type = type,
                id = id
            )
        }
    }

    /**
     * Example: an entity whose data is null maps to Nationality(data = null), not to a Nationality
     * holding empty ids.
     */
    private fun toNationality(entity: NationalityEntity): Nationality {
        return with(entity) {
            Nationality(
                data = data?.let { toNationalityData(it) }
            )
        }
    }

    /**
     * Request-side mirror of toNationality with the same rule: null data stays null.
     */
    private fun toEntityNationality(request: NationalityRequest): NationalityRequestEntity {
        return with(request) {
            NationalityRequestEntity(
                data = data?.let { toEntityNationalityData(it) }
            )
        }
    }


    /**
     * Copies first, last, next and prev into PaginationAttributes; toGetCustomersResponse uses the
     * result as the links section.
     */
    private fun toPaginationLinks(entity: PaginationAttributesEntity): PaginationAttributes {
        return with(entity) {
            PaginationAttributes(
                first = first,
                last = last,
                next = next,
                prev = prev
            )
        }
    }

    /**
     * Copies page, pages and count as they are; nothing is recomputed or cross-checked.
     */
    private fun toPaginationData(entity: PaginationDataEntity): PaginationData {
        return with(entity) {
            PaginationData(
                page = page,
                pages = pages,
                count = count
            )
        }
    }

    /**
     * Pagination data is required and mapped without a null check, while count_by_status is
     * optional and stays null when the entity has none.
     */
    private fun toPaginationMeta(entity: PaginationMetaDataEntity): PaginationMetaData {
        return with(entity) {
            PaginationMetaData(
                pagination = toPaginationData(pagination),
                countByStatus = count_by_status?.let { toCountByStatus(it) }
            )
        }
    }

    /**
     * Country is always mapped, and id_nationality only when present. toNationality checks its
     * inner data for null again, so nationality can be missing at two levels.
     */
    private fun toRelationships(entity: RelationshipEntity): Relationship {
        return with(entity) {
            Relationship(
                country = toCountry(country),
                id_nationality = id_nationality?.let { toNationality(it) }
            )
        }
    }

    /**
     * Request-side mirror of toRelationships with the same rule: country is required and
     * id_nationality is optional.
     */
    private fun toEntityRelationship(request: CustomerRelationships): RelationshipRequestEntity {
        return with(request) {
            RelationshipRequestEntity(
                country = toEntityCountry(country),
                id_nationality = id_nationality?.let { toEntityNationality(it) }
            )
        }
    }

    /**
     * Entry point for a lookup response; the result wraps the single mapped lookup record.
     */
    fun toLookUpResponse(entity: CustomerLookUpResponseEntity): CustomerLookUpResponse {
        return with(entity) {
            CustomerLookUpResponse(
                data = toLookUpData(data)
            )
        }
    }

    /**
     * Entry point for a customer list. data must be non-null, because the !! throws
     * NullPointerException and no partial response is returned. Items keep their order: three
     * entities give three CustomerData in the same order, and an empty list gives an empty list.
     * links and meta are mapped after data.
     */
    fun toGetCustomersResponse(entity: GetCustomersResponseEntity): GetCustomersResponse {
        return with(entity) {
            GetCustomersResponse(
                data = data!!.map { toCustomerData(it) },
                links = toPaginationLinks(links),
                meta = toPaginationMeta(meta)
            )
        }
    }

    /**
     * Entry point for sending a customer. It turns the domain Customer into a CustomerEntity by
     * passing its data through the request-side helpers.
     */
    fun toEntityCustomer(request: Customer): CustomerEntity {
        return with(request) {
            CustomerEntity(
                data = toEntityCustomerData(data)
            )
        }
    }

    /**
     * Entry point for a single-customer response, using the same toCustomerData path as each item
     * of a list.
     */
    fun toCustomerResponse(entity: CustomerResponseEntity): CustomerResponse {
        return with(entity) {
            CustomerResponse(
                data = toCustomerData(data)
            )
        }
    }


}
