package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

/**
 * One optional slot per document kind of the customer's files.
 */
data class FilesEntity(
    @Json(name = "SI") val SI: Int?,
    @Json(name = "SL") val SL: Int?,
    @Json(name = "FP") val FP: Int?,
    @Json(name = "AP") val AP: Int?,
    @Json(name = "ET") val ET: Int?,
    @Json(name = "BI") val BI: Int?,
    @Json(name = "SP") val SP: Int?,
    @Json(name = "UB") val UB: Int?,
    @Json(name = "LL") val LL: Int?,
    @Json(name = "AT") val AT: Int?,
    @Json(name = "BS") val BS: Int?,
    @Json(name = "PS") val PS: Int?,
    @Json(name = "SF") val SF: Int?
)
