package zw.co.ecocashremit.data.model.response.customer

import j5.a_2
import r8.FilesEntity

/**
 * Every text field, plus mobile, files and is_editable, may be null, so readers must handle absent
 * values. email_verified, phone_verified and mobile_wallet_auto_create are non-null Booleans with
 * no default, so each must be supplied when this class is built. mobile is a list of strings,
 * separate from the single mobile_wallet_msisdn string.
 */
data class CustomerAttributesEntity(
    @a_2(name = "code")
    val code: String?,
    @a_2(name = "email")
    val email: String?,
    @a_2(name = "first_name")
    val first_name: String?,
    @a_2(name = "middle_name")
    val middle_name: String?,
    @a_2(name = "last_name")
    val last_name: String?,
    @a_2(name = "mobile")
    val mobile: List<String>?,
    @a_2(name = "user_status")
    val user_status: String?,
    @a_2(name = "user_sub_status")
    val user_sub_status: String?,
    @a_2(name = "email_verified")
    val email_verified: Boolean,
    @a_2(name = "phone_verified")
    val phone_verified: Boolean,
    @a_2(name = "gender")
    val gender: String?,
    @a_2(name = "birth_date")
    val birth_date: String?,
    @a_2(name = "id_verification_type")
    val id_verification_type: String?,
    @a_2(name = "postcode")
    val postcode: String?,
    @a_2(name = "address_line_1")
    val address_line_1: String?,
    @a_2(name = "address_line_2")
    val address_line_2: String?,
    @a_2(name = "city")
    val city: String?,
    val occupation: String?,
    @a_2(name = "county")
    val county: String?,
    @a_2(name = "street")
    val street: String?,
    @a_2(name = "building_no")
    val building_no: String?,
    @a_2(name = "mobile_wallet_auto_create")
    val mobile_wallet_auto_create: Boolean,
    @a_2(name = "flat")
    val flat: String?,
    @a_2(name = "is_editable")
    val is_editable: Boolean?,
    @a_2(name = "date_joined")
    val date_joined: String?,
    @a_2(name = "id_document_number")
    val id_document_number: String?,
    @a_2(name = "files")
    val files: FilesEntity?,
    @a_2(name = "mobile_wallet_msisdn")
    val mobile_wallet_msisdn: String?,
)
