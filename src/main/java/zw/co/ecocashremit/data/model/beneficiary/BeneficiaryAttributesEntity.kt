/*
 * Holds a beneficiary's phone numbers, email, name, birth date, address and ID-document details as
 * a Moshi-mapped data class, where @Json annotations bind each snake_case JSON key to its
 * property.
 */
package zw.co.ecocashremit.data.model.beneficiary

import com.squareup.moshi.Json

data class BeneficiaryAttributesEntity(
    val mobile: List<String>,
    val email: String,
    @Json(name = "first_name") val first_name: String,
    @Json(name = "middle_name") val middle_name: String? = null,
    @Json(name = "last_name") val last_name: String,
    @Json(name = "birth_date") val birth_date: String,
    @Json(name = "postcode") val postcode: String? = "#",
    @Json(name = "address_line_1") val address_line_1: String? = "#",
    @Json(name = "address_line_2") val address_line_2: String? = null,
    val city: String,
    val county: String? = null,
    val street: String? = null,
    @Json(name = "building_no") val building_no: String? = null,
    val flat: String? = null,
    @Json(name = "id_verification_type") val id_verification_type: String,
    @Json(name = "id_document_number") val id_document_number: String,
    @Json(name = "beneficiary_type") val beneficiary_type: String? = "S"
)
