/*
 * Declares a second set of Retrofit endpoints, for zendetro beneficiaries, customer lookup and
 * reports, the agent profile, banking details, commissions, referrals and product change requests.
 * As with AgentService, the caller passes the Authorization value and each call yields an RxJava
 * Single. The client from ServiceFactory.provideAgentServiceV3 adds App-Id and handles token
 * refresh. Calls that take an account code put it in the accounts/{code}/ path, and list filters
 * travel as bracketed JSON:API style query names.
 */
package app.network

import adla.entity.AdlaPayloadEntity
import adla.entity.AdlaResponseEntity
import beneficiary.model2.BeneficiaryListEntity
import beneficiary.model2.BeneficiaryRequestEntity
import beneficiary.model2.BeneficiaryResponseEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import zw.co.ecocashremit.data.model.agent.ProfileResponseEntity
import zw.co.ecocashremit.data.model.commision.BankingDetailsEntity
import zw.co.ecocashremit.data.model.commision.CommissionsEntity
import zw.co.ecocashremit.data.model.response.customer.CustomerLookUpResponseEntity
import zw.co.ecocashremit.data.model.response.customer.GetCustomersResponseEntity
import zw.co.ecocashremit.data.model.response.family.DalbeTixCommissionsEntity
import zw.co.ecocashremit.data.model.response.family.FamilyResponseEntity

interface AgentServiceV3 {
    //beneficiary/family calls
    @GET("accounts/{code}/zendetro_beneficiaries/")
    fun getZendetroBeneficiaries(@Header("Authorization") authorization: String, @Path("code") customerNumber: String) : Single<BeneficiaryListEntity>
    /**
     * The phone is a path segment, which Retrofit URL-encodes, so a character such as a slash is
     * escaped rather than splitting the path.
     */
    @GET("customers/lookup/mobile-number/{phone}/")
    @Headers("Content-Type: application/vnd.api+json")
    fun lookupCustomerByPhone(@Header("Authorization") authorization: String, @Path("phone") phone: String): Single<CustomerLookUpResponseEntity>
    @GET("profile/")
    fun getProfile(
        @Header("Authorization") authorization: String
    ): Single<ProfileResponseEntity>
    /**
     * The literal ?include=country in the path adds a fixed query parameter to every call of this
     * method.
     */
    @GET("accounts/{code}/zendetro_beneficiaries/{beneficiaryID}/?include=country")
    fun getZendetroBeneficiary(@Header("Authorization") authorization: String, @Path("code") customerNumber: String, @Path("beneficiaryID") beneficiaryID: String) : Single<BeneficiaryResponseEntity>
    /**
     * Reads the banking details that updateBankingDetails replaces for the same agent code.
     */
    @GET("accounts/{code}/banking_details/")
    @Headers("Content-Type: application/vnd.api+json")
    fun getBankingDetails(@Header("Authorization") authorization: String, @Path("code") agentCode: String
    ): Single<BankingDetailsEntity>
    /**
     * Unlike createZendetroBeneficiary, this call uses PATCH with the same request type.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @PATCH("accounts/{code}/zendetro_beneficiaries/{beneficiaryID}/")
    fun updateZendetroBeneficiary(@Header("Authorization") authorization: String, @Path("code") customerNumber: String, @Path("beneficiaryID") beneficiaryID: String, @Body beneficiaryRequest: BeneficiaryRequestEntity) : Single<BeneficiaryResponseEntity>
    /**
     * The filterDateFrom argument is sent as filter[cycle], the same form that
     * getCommissionsReport and getAgentReferrals use.
     */
    @GET("referrals/agent/commissions/")
    @Headers("Content-Type: application/vnd.api+json")
    fun getDalbeTixCommissions(
        @Header("Authorization") authorization: String,
        @Query("filter[cycle]") filterDateFrom: String
    ): Single<DalbeTixCommissionsEntity>
    /**
     * The AdlaPayloadEntity body is posted under the agent's own account code.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST("accounts/{code}/product_change_requests/")
    fun createProductChangeRequest(
        @Header("Authorization") authorization: String,
        @Path("code") agentCode: String,
        @Body body: AdlaPayloadEntity
    ): Single<AdlaResponseEntity>
    @Headers("Content-Type: application/vnd.api+json")
    @POST("accounts/{code}/zendetro_beneficiaries/")
    fun createZendetroBeneficiary(@Header("Authorization") authorization: String, @Path("code") customerNumber: String, @Body beneficiaryRequest: BeneficiaryRequestEntity) : Single<BeneficiaryResponseEntity>
    /**
     * Retrofit leaves out a null pageNumber, so the query then carries no page number.
     */
    @GET("customers/report/registered/")
    fun getRegisteredCustomers(
        @Header("Authorization") authorization: String,
        @Query("page[number]") pageNumber: Int?
    ): Single<GetCustomersResponseEntity>
    /**
     * Reads the v2 commissions report for the cycle passed as filterDateFrom.
     */
    @GET("customers/report/commissions/v2/")
    @Headers("Content-Type: application/vnd.api+json")
    fun getCommissionsReport(
        @Header("Authorization") authorization: String,
        @Query("filter[cycle]") filterDateFrom: String)
            : Single<CommissionsEntity>
    /**
     * Replaces banking details with PUT, and the reply is parsed into the same type as the body.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @PUT("accounts/{code}/banking_details/")
    fun updateBankingDetails(
        @Header("Authorization") authorization: String,
        @Path("code") agentCode: String,
        @Body body: BankingDetailsEntity
    ): Single<BankingDetailsEntity>
    /**
     * A null userStatus, dateFrom or dateTo is left out of the query. The dates bound date_joined
     * from and to.
     */
    @GET("customers/report/registered/")
    fun getRegisteredCustomersFiltered(
        @Header("Authorization") authorization: String,
        @Query("page[number]") pageNumber: Int?,
        @Query("filter[user_status]") userStatus: String?,
        @Query("filter[date_joined_from]") dateFrom: String?,
        @Query("filter[date_joined_to]") dateTo: String?
    ): Single<GetCustomersResponseEntity>
    /**
     * Referrals for the cycle in filterDateFrom are parsed as FamilyResponseEntity.
     */
    @GET("referrals/agent/referrals/")
    @Headers("Content-Type: application/vnd.api+json")
    fun getAgentReferrals(
        @Header("Authorization") authorization: String,
        @Query("filter[cycle]") filterDateFrom: String
    ): Single<FamilyResponseEntity>
}
