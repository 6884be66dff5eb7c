/*
 * Declares a Retrofit GET for a customer's transactions, filtered by date.
 */
package app.api

import app.banking.Commissions
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface CommissionsApi {


    /**
     * The escaped dollar sign makes the query key literally filter$date.
     */
    @GET("v1/customers/{customerId}/transactions")
    fun getCommissions( @Header("Authorization") token: String, @Query("filter\$date") filterDateFrom: String): Single<Commissions>

}
