/*
 * Wraps the response's Items array as a non-null list of AddressItemEntity results.
 */
package zw.co.ecocashremit.data.model.address

import com.squareup.moshi.Json

data class AddressItemsEntity(
    @Json(name = "Items") val Items: List<AddressItemEntity>
)
