package zw.co.ecocashremit.data.model.beneficiary

import j5.a_2

/**
 * Omitting postcode or address_line_1 gives "#" rather than null, and omitting beneficiary_type
 * gives "S"; passing null explicitly still stores null. mobile holds several numbers, email only
 * one.
 */
data class BeneficiaryAttributesEntity(
    val mobile: List<String>,
    val email: String,
    @a_2(name = "first_name") val first_name: String,
    @a_2(name = "middle_name") val middle_name: String? = null,
    @a_2(name = "last_name") val last_name: String,
    @a_2(name = "birth_date") val birth_date: String,
    @a_2(name = "postcode") val postcode: String? = "#",
    @a_2(name = "address_line_1") val address_line_1: String? = "#",
    @a_2(name = "address_line_2") val address_line_2: String? = null,
    val city: String,
    val county: String? = null,
    val street: String? = null,
    @a_2(name = "building_no") val building_no: String? = null,
    val flat: String? = null,
    @a_2(name = "id_verification_type") val id_verification_type: String,
    @a_2(name = "id_document_number") val id_document_number: String,
    @a_2(name = "beneficiary_type") val beneficiary_type: String? = "S"
)
