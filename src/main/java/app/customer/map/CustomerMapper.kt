package app.customer.map

import api.customers.CountByStatus
import api.customers.Country
import api.customers.CountryData as CountryResponseData
import api.customers.CustomerAttributes
import api.customers.CustomerData
import api.customers.CustomerFile
import api.customers.CustomerResponse
import api.customers.Nationality
import api.customers.NationalityData
import api.customers.Relationship
import app.identity.CountryData
import app.identity.NationalityDataView2
import app.identity.CountryView2
import app.identity.CustomerAttributesView2
import app.identity.CustomerDataView2
import app.identity.CustomerView
import app.identity.NationalityView2
import app.identity.RelationshipView2
import app.model.CountryData as CountryDataModel
import app.model.Country as CountryModel
import app.model.Customer
import app.model.CustomerAttributes as CustomerAttributesModel
import app.model.CustomerData as CustomerDataModel
import app.model.CustomerRelationships
import app.model.NationalityData as NationalityDataModel
import app.model.Nationality as NationalityModel
import zw.co.ecocashremit.model.response.customer.CountByStatusView
import zw.co.ecocashremit.model.response.customer.CountryDataView
import zw.co.ecocashremit.model.response.customer.CountryView
import zw.co.ecocashremit.model.response.customer.CustomerAttributesView
import zw.co.ecocashremit.model.response.customer.CustomerDataView
import zw.co.ecocashremit.model.response.customer.CustomerFileView
import zw.co.ecocashremit.model.response.customer.CustomerResponseView
import zw.co.ecocashremit.model.response.customer.NationalityDataView
import zw.co.ecocashremit.model.response.customer.NationalityView
import zw.co.ecocashremit.model.response.customer.RelationshipView

class CustomerMapper {

    /**
     * Copies the editable attributes into the domain model; null entries are dropped from the
     * mobile list, so [a, null, b] becomes [a, b], while a null list stays null.
     */
    private fun toDomainCustomer(view: CustomerAttributesView2) = CustomerAttributesModel(
        email = view.email,
        firstName = view.firstName,
        middleName = view.middleName,
        lastName = view.lastName,
        mobile = view.mobile?.filterNotNull(),
        gender = view.gender,
        birthDate = view.birthDate,
        idVerificationType = view.idVerificationType,
        postcode = view.postcode,
        addressLine1 = view.addressLine1,
        addressLine2 = view.addressLine2,
        county = view.county,
        city = view.city,
        occupation = view.occupation,
        street = view.street,
        buildingNo = view.buildingNo,
        flat = view.flat,
        mobileWalletAutoCreate = view.mobileWalletAutoCreate,
        idDocumentNumber = view.idDocumentNumber,
    )

    /**
     * Builds the full view, including read-only fields such as status, verification flags and
     * dateJoined; mobile is copied into a new mutable list and files are mapped only when present.
     */
    private fun toViewAttributes(type: CustomerAttributes) = CustomerAttributesView(
        code = type.code,
        email = type.email,
        firstName = type.firstName,
        middleName = type.middleName,
        lastName = type.lastName,
        mobile = type.mobile?.toMutableList(),
        userStatus = type.userStatus,
        userSubStatus = type.userSubStatus,
        emailVerified = type.emailVerified,
        phoneVerified = type.phoneVerified,
        gender = type.gender,
        birthDate = type.birthDate,
        idVerificationType = type.idVerificationType,
        postcode = type.postcode,
        addressLine1 = type.addressLine1,
        addressLine2 = type.addressLine2,
        city = type.city,
        county = type.county,
        street = type.street,
        buildingNo = type.buildingNo,
        mobileWalletAutoCreate = type.mobileWalletAutoCreate,
        flat = type.flat,
        occupation = type.occupation,
        isEditable = type.isEditable,
        dateJoined = type.dateJoined,
        idDocumentNumber = type.idDocumentNumber,
        files = type.files?.let { toViewFiles(it) },
        mobileWalletMsisdn = type.mobileWalletMsisdn,
    )

    private fun toDomainRef(view: CountryData) = CountryDataModel(type = view.type, id = view.id)
    private fun toDtoRef(resp: CountryDataView) = CountryData(type = resp.type, id = resp.id)

    private fun toViewCountryData(type: CountryResponseData) = CountryDataView(
        type = type.type, id = type.id
    )

    /**
     * Country data is required here: unlike nationality, there is no null check before the
     * reference is mapped.
     */
    private fun toDomainCountry(view: CountryView2) = CountryModel(data = toDomainRef(view.data))

    private fun toDtoCountry(resp: CountryView) = CountryView2(data = toDtoRef(resp.data))

    private fun toViewCountry(type: Country) = CountryView(data = toViewCountryData(type.data))

    /**
     * Each uppercase file field is copied to the lowercase view field with the same letters.
     */
    private fun toViewFiles(type: CustomerFile) = CustomerFileView(
        si = type.SI,
        ap = type.AP,
        sp = type.SP,
        sl = type.SL,
        fp = type.FP,
        bi = type.BI,
        et = type.ET,
        ub = type.UB,
        ll = type.LL,
        at = type.AT,
        bs = type.BS,
        ps = type.PS,
        sf = type.SF
    )

    /**
     * Relationships are optional on this side and stay null when the View2 has none.
     */
    private fun toDomainCustomerData(view: CustomerDataView2) = CustomerDataModel(
        type = view.type,
        id = view.id,
        attributes = toDomainCustomer(view.attributes),
        relationships = view.relationships?.let { toDomainRelationships(it) }
    )

    fun toViewCustomerData(type: CustomerData) = CustomerDataView(
        type = type.type,
        id = type.id,
        attributes = toViewAttributes(type.attributes),
        relationships = toViewRelationships(type.relationships)
    )

    /**
     * On the *View2 side, nationality references reuse the NationalityDataView2 shape.
     */
    private fun toDomainNationalityRef(view: NationalityDataView2) = NationalityDataModel(
        type = view.type, id = view.id
    )

    private fun toDtoNationalityRef(resp: NationalityDataView) = NationalityDataView2(
        type = resp.type, id = resp.id
    )

    private fun toViewNationalityData(type: NationalityData) = NationalityDataView(
        type = type.type, id = type.id
    )

    /**
     * In all three nationality conversions a null data gives a wrapper whose data is null, not a
     * null wrapper.
     */
    private fun toDomainNationality(view: NationalityView2) = NationalityModel(
        data = view.data?.let { toDomainNationalityRef(it) }
    )

    private fun toDtoNationality(response: NationalityView) = NationalityView2(
        data = response.data?.let { toDtoNationalityRef(it) }
    )

    private fun toViewNationality(type: Nationality) = NationalityView(
        data = type.data?.let { toViewNationalityData(it) }
    )

    /**
     * country is always converted, while id_nationality is converted only when present and
     * otherwise left null.
     */
    private fun toDomainRelationships(view: RelationshipView2) = CustomerRelationships(
        country = toDomainCountry(view.country),
        id_nationality = view.id_nationality?.let { toDomainNationality(it) }
    )

    private fun toViewRelationships(type: Relationship) = RelationshipView(
        country = toViewCountry(type.country),
        id_nationality = type.id_nationality?.let { toViewNationality(it) }
    )

    /**
     * Public so the list mapper can convert the per-status counts in pagination metadata; each
     * letter field is copied unchanged.
     */
    fun toViewCountByStatus(type: CountByStatus) = CountByStatusView(
        A = type.A,
        B = type.B,
        D = type.D,
        H = type.H,
        P = type.P,
        X = type.X
    )

    /**
     * Prepares a view for the app.identity side: firstName and idVerificationType are forced
     * non-null, so a view missing either throws NullPointerException, and read-only fields such as
     * code, userStatus, files and dateJoined are not carried over.
     */
    fun toDtoCustomerAttributes(res: CustomerAttributesView) = CustomerAttributesView2(
        email = res.email,
        firstName = res.firstName!!,
        middleName = res.middleName,
        lastName = res.lastName,
        mobile = res.mobile,
        gender = res.gender,
        birthDate = res.birthDate,
        idVerificationType = res.idVerificationType!!,
        postcode = res.postcode,
        addressLine1 = res.addressLine1,
        addressLine2 = res.addressLine2,
        county = res.county,
        occupation = res.occupation,
        city = res.city,
        street = res.street,
        buildingNo = res.buildingNo,
        flat = res.flat,
        mobileWalletAutoCreate = res.mobileWalletAutoCreate,
        idDocumentNumber = res.idDocumentNumber

    )

    /**
     * Mirrors toViewRelationships in the view-to-View2 direction, keeping the same rule of
     * required country and optional nationality.
     */
    fun toDtoRelationships(response: RelationshipView) = RelationshipView2(
        country = toDtoCountry(response.country),
        id_nationality = response.id_nationality?.let { toDtoNationality(it) }
    )

    fun toDomainCustomerResponse(view: CustomerView) = Customer(
        data = toDomainCustomerData(view.data)
    )

    /**
     * Entry point from a single customer response to its view; paged list responses go through
     * CustomerListMapper.
     */
    fun toViewCustomerResponse(type: CustomerResponse) = CustomerResponseView(
        data = toViewCustomerData(type.data)
    )
}
