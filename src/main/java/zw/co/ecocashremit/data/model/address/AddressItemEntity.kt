/*
 * Holds one address search result as Moshi parses it, and each @Json name matches the capitalised
 * key in the payload exactly. Every property is a nullable String that defaults to empty, so
 * callers may see either null or an empty string for a missing value and should check for both.
 */
package zw.co.ecocashremit.data.model.address

import com.squareup.moshi.Json

data class AddressItemEntity(
    @Json(name = "Id") val Id: String? = "",
    @Json(name = "Type") val Type: String? = "",
    @Json(name = "Text") val Text: String? = "",
    @Json(name = "Highlight") val Highlight: String? = "",
    @Json(name = "Description") val Description: String? = "",
    @Json(name = "District") val District: String? = "",
    @Json(name = "City") val City: String? = "",
    @Json(name = "Line1") val Line1: String? = "",
    @Json(name = "Line2") val Line2: String? = "",
    @Json(name = "Label") val Label: String? = "",
    @Json(name = "ProvinceName") val ProvinceName: String? = "",
    @Json(name = "ProvinceCode") val ProvinceCode: String? = "",
    @Json(name = "PostalCode") val PostalCode: String? = "",
    @Json(name = "Province") val Province: String? = "",
    @Json(name = "Street") val Street: String? = ""
)
