package app.network

import adla.entity.AdlaPayloadEntity
import adla.entity.AdlaResponseEntity
import beneficiary.model2.BeneficiaryList
import beneficiary.model2.BeneficiaryRequest
import beneficiary.model2.BeneficiaryResponse
import u5.j_2
import w7.a_2
import w7.f_2
import w7.i_2
import w7.k_2
import w7.n_2
import w7.o_2
import w7.p_2
import w7.s_2
import w7.t_2
import zw.co.ecocashremit.data.model.agent.ProfileResponseEntity
import zw.co.ecocashremit.data.model.commision.BankingDetailsEntity
import zw.co.ecocashremit.data.model.commision.CommissionsEntity
import zw.co.ecocashremit.data.model.response.customer.CustomerLookUpResponseEntity
import zw.co.ecocashremit.data.model.response.customer.GetCustomersResponseEntity
import zw.co.ecocashremit.data.model.response.family.DalbeTixCommissionsEntity
import zw.co.ecocashremit.data.model.response.family.FamilyResponseEntity

/**
 * Every call takes the caller's authorization string, as in AgentService. The commission and
 * referral calls send their cycle argument as filter[cycle].
 */
interface AgentServiceV3 {
    //beneficiary/family calls
    @f_2("accounts/{code}/zendetro_beneficiaries/")
    fun getZendetroBeneficiaries(@i_2("Authorization") auth: String, @s_2("code") code: String) : j_2<BeneficiaryList>
    /**
     * The phone number becomes part of the path, so it must be valid as a single path segment.
     */
    @f_2("customers/lookup/mobile-number/{phone}/")
    @k_2("Content-Type: application/vnd.api+json")
    fun lookupCustomerByPhone(@i_2("Authorization") authorization: String, @s_2("phone") phone: String): j_2<CustomerLookUpResponseEntity>
    @f_2("profile/")
    fun getProfile(
        @i_2("Authorization") authorization: String
    ): j_2<ProfileResponseEntity>
    /**
     * include=country is fixed in this path template, so the single beneficiary comes with its
     * country. The list call does not request it.
     */
    @f_2("accounts/{code}/zendetro_beneficiaries/{beneficiaryID}/?include=country")
    fun getZendetroBeneficiary(@i_2("Authorization") auth: String, @s_2("code") code: String, @s_2("beneficiaryID") beneficiaryID: String) : j_2<BeneficiaryResponse>
    @f_2("accounts/{code}/banking_details/")
    @k_2("Content-Type: application/vnd.api+json")
    fun getBankingDetails(@i_2("Authorization") authorization: String, @s_2("code") agentCode: String
    ): j_2<BankingDetailsEntity>
    @k_2("Content-Type: application/vnd.api+json")
    @n_2("accounts/{code}/zendetro_beneficiaries/{beneficiaryID}/")
    fun updateZendetroBeneficiary(@i_2("Authorization") auth: String, @s_2("code") code: String, @s_2("beneficiaryID") beneficiaryID: String, @a_2 body: BeneficiaryRequest) : j_2<BeneficiaryResponse>
    /**
     * The argument is named filterDateFrom but is sent as filter[cycle]. getCommissionsReport and
     * getAgentReferrals do the same.
     */
    @f_2("referrals/agent/commissions/")
    @k_2("Content-Type: application/vnd.api+json")
    fun getDalbeTixCommissions(
        @i_2("Authorization") authorization: String,
        @t_2("filter[cycle]") filterDateFrom: String
    ): j_2<DalbeTixCommissionsEntity>
    @k_2("Content-Type: application/vnd.api+json")
    @o_2("accounts/{code}/product_change_requests/")
    fun createProductChangeRequest(
        @i_2("Authorization") authorization: String,
        @s_2("code") agentCode: String,
        @a_2 body: AdlaPayloadEntity
    ): j_2<AdlaResponseEntity>
    @k_2("Content-Type: application/vnd.api+json")
    @o_2("accounts/{code}/zendetro_beneficiaries/")
    fun createZendetroBeneficiary(@i_2("Authorization") auth: String, @s_2("code") code: String, @a_2 body: BeneficiaryRequest) : j_2<BeneficiaryResponse>
    /**
     * pageNumber is nullable so callers can ask without a page. getRegisteredCustomersFiltered
     * uses the same path and only adds filters.
     */
    @f_2("customers/report/registered/")
    fun getRegisteredCustomers(
        @i_2("Authorization") authorization: String,
        @t_2("page[number]") pageNumber: Int?
    ): j_2<GetCustomersResponseEntity>
    @f_2("customers/report/commissions/v2/")
    @k_2("Content-Type: application/vnd.api+json")
    fun getCommissionsReport(
        @i_2("Authorization") authorization: String,
        @t_2("filter[cycle]") filterDateFrom: String)
            : j_2<CommissionsEntity>
    @k_2("Content-Type: application/vnd.api+json")
    @p_2("accounts/{code}/banking_details/")
    fun updateBankingDetails(
        @i_2("Authorization") authorization: String,
        @s_2("code") agentCode: String,
        @a_2 body: BankingDetailsEntity
    ): j_2<BankingDetailsEntity>
    /**
     * userStatus, dateFrom and dateTo are non-null Strings, so all three filters must be supplied.
     * The dates bound date_joined from and to.
     */
    @f_2("customers/report/registered/")
    fun getRegisteredCustomersFiltered(
        @i_2("Authorization") authorization: String,
        @t_2("page[number]") pageNumber: Int?,
        @t_2("filter[user_status]") userStatus: String,
        @t_2("filter[date_joined_from]") dateFrom: String,
        @t_2("filter[date_joined_to]") dateTo: String
    ): j_2<GetCustomersResponseEntity>
    @f_2("referrals/agent/referrals/")
    @k_2("Content-Type: application/vnd.api+json")
    fun getAgentReferrals(
        @i_2("Authorization") authorization: String,
        @t_2("filter[cycle]") filterDateFrom: String
    ): j_2<FamilyResponseEntity>
}
