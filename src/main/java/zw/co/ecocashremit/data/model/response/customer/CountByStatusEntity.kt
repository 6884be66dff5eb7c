package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

/**
 * Number of customers in each user status.
 */
data class CountByStatusEntity(
    @Json(name = "A") val a: Int,
    @Json(name = "B") val b: Int,
    @Json(name = "D") val d: Int,
    @Json(name = "H") val h: Int,
    @Json(name = "P") val p: Int,
    @Json(name = "X") val x: Int
)
