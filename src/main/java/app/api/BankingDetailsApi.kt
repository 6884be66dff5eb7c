/*
 * Declares Retrofit calls that read and replace a customer's banking details, each with the
 * caller's Authorization header.
 */
package app.api

import app.banking.BankingDetails
import app.model.banking.BankingDetailsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface BankingDetailsApi {




    /**
     * agentCode fills {customerId} unchanged, because encoded = true skips URL-encoding, so it
     * must already be URL-safe.
     */
    @GET("v1/customers/{customerId}")
    fun loadBankingDetails(@Header("Authorization") token: String,
                               @Path("customerId", encoded = true) agentCode: String): Single<BankingDetailsResponse>



    /**
     * Uses the same path and headers as the load call, with BankingDetails as the body.
     */
    @PUT("v1/customers/{customerId}")
    fun saveBankingDetails( @Header("Authorization") token: String, @Path("customerId", encoded = true) agentCode: String, @Body body: BankingDetails): Single<BankingDetailsResponse>


}
