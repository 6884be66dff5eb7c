/*
 * Wraps a customer lookup under the top-level "data" key of the JSON response.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class CustomerLookUpResponseEntity(
    @Json(name = "data")
    val data: CustomerLookUpEntity)
