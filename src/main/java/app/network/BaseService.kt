/*
 * Declares address search and retrieval calls. The paths start with a slash, so Retrofit resolves
 * them from the host root and drops any path in the base URL. Limit defaults to 10 and Container
 * to empty.
 */
package app.network

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import zw.co.ecocashremit.data.model.address.AddressItemsEntity

interface BaseService {
    @GET("/loqate/Capture/Interactive/Find/v1.00/json3.ws")
    fun findPCAPredictAddresses(@Query("Text") input: String,
                                @Query("Countries") country: String,
                                @Query("Container") container: String = "",
                                @Query("Limit") limit: Int? = 10
    ): Single<AddressItemsEntity>

    @GET("/loqate/Capture/Interactive/Retrieve/v1.00/json3.ws")
    fun retrieveAddress(
        @Query("Id") id: String
    ): Single<AddressItemsEntity>
}
