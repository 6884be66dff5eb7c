/*
 * Declares the Retrofit endpoints for reading countries and for finding, creating and updating
 * customers, their accounts and their phones. Retrofit builds the implementation, and
 * ServiceFactory.provideAgentService gives it a client whose AuthInterceptor may retry a call with
 * a refreshed token. Every method takes the full Authorization header value from its caller. Each
 * returns an RxJava Single that emits the parsed body, or, through the RxJava2 adapter, an error
 * for a non-2xx reply.
 */
package app.network

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import zw.co.ecocashremit.data.model.accounts.AccountsEntity
import zw.co.ecocashremit.data.model.country.CountryResponseEntity
import zw.co.ecocashremit.data.model.customer.CustomerEntity
import zw.co.ecocashremit.data.model.customer.CustomerOTPEntity
import zw.co.ecocashremit.data.model.response.accounts.AccountsResponseEntity
import zw.co.ecocashremit.data.model.response.customer.CustomerResponseEntity
import zw.co.ecocashremit.data.model.response.customer.GetCustomersResponseEntity

interface AgentService {
    @GET("sending_countries/")
    fun getSendingCountries(@Header("Authorization") authorization: String): Single<CountryResponseEntity>
    @GET("countries/")
    fun getCountries(@Header("Authorization") authorization: String): Single<CountryResponseEntity>
    /**
     * The code is sent as the query parameter filter[code], so a list of matches comes back,
     * unlike getCustomer, which returns one customer by path.
     */
    @GET("customers/")
    fun getCustomers(
        @Header("Authorization") authorization: String,
        @Query("filter[code]") filterCode: String
    ): Single<GetCustomersResponseEntity>
    @GET("customers/{code}/")
    fun getCustomer(
        @Header("Authorization") authorization: String,
        @Path("code") customerCode: String
    ): Single<CustomerResponseEntity>
    /**
     * Write calls mark their bodies with the JSON:API media type, while the Moshi converter
     * serializes the body itself.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST("customers/")
    fun createCustomer(
        @Header("Authorization") authorization: String,
        @Body customer: CustomerEntity
    ): Single<CustomerResponseEntity>
    @GET("accounts/{code}/")
    fun getAccount(@Header("Authorization") authorization: String,
                   @Path("code") accCode: String
    ): Single<AccountsResponseEntity>
    @Headers("Content-Type: application/vnd.api+json")
    @PUT("accounts/{code}/")
    fun updateAccount(@Header("Authorization") authorization: String,
                      @Path("code") accCode: String,
                      @Body accountsEntity: AccountsEntity
    ): Single<AccountsResponseEntity>
    @Headers("Content-Type: application/vnd.api+json")
    @PUT("customers/{code}/")
    fun updateCustomer(
        @Header("Authorization") authorization: String,
        @Path("code") customerCode: String,
        @Body customer: CustomerEntity
    ): Single<CustomerResponseEntity>
    /**
     * customerId fills the parent path, and the reply is parsed as CustomerOTPEntity, the same
     * type as the body sent.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST("customers/{customerId}/phones/")
    fun addCustomerPhone(
        @Header("Authorization") authorization: String,
        @Path("customerId") customerId: String,
        @Body customerOTPEntity: CustomerOTPEntity
    ): Single<CustomerOTPEntity>
    @Headers("Content-Type: application/vnd.api+json")
    @PUT("customers/{customerId}/phones/{id}/")
    fun updateCustomerPhone(
        @Header("Authorization") authorization: String,
        @Path("customerId") customerId: String,
        @Path("id") id: String,
        @Body customerOTPEntity: CustomerOTPEntity
    ): Single<CustomerOTPEntity>
}
