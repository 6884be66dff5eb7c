package app.network

import u5.j_2
import w7.a_2
import w7.f_2
import w7.i_2
import w7.k_2
import w7.o_2
import w7.p_2
import w7.s_2
import w7.t_2
import zw.co.ecocashremit.data.model.accounts.AccountsEntity
import zw.co.ecocashremit.data.model.country.CountryResponseEntity
import zw.co.ecocashremit.data.model.customer.CustomerEntity
import zw.co.ecocashremit.data.model.customer.CustomerOTPEntity
import zw.co.ecocashremit.data.model.response.accounts.AccountsResponseEntity
import zw.co.ecocashremit.data.model.response.customer.CustomerResponseEntity
import zw.co.ecocashremit.data.model.response.customer.GetCustomersResponseEntity

/**
 * Every call needs the caller's authorization string. On a 401 or 403, AuthInterceptor retries
 * once with a refreshed Bearer token.
 */
interface AgentService {
    @f_2("sending_countries/")
    fun getSendingCountries(@i_2("Authorization") authorization: String): j_2<CountryResponseEntity>
    @f_2("countries/")
    fun getCountries(@i_2("Authorization") authorization: String): j_2<CountryResponseEntity>
    /**
     * This finds customers through the filter[code] parameter, so it returns a list response.
     * getCustomer takes the code in the path instead and returns a single customer.
     */
    @f_2("customers/")
    fun getCustomers(
        @i_2("Authorization") authorization: String,
        @t_2("filter[code]") filterCode: String
    ): j_2<GetCustomersResponseEntity>
    @f_2("customers/{code}/")
    fun getCustomer(
        @i_2("Authorization") authorization: String,
        @s_2("code") customerCode: String
    ): j_2<CustomerResponseEntity>
    /**
     * Write calls declare the JSON:API type application/vnd.api+json. The read calls in this
     * interface do not.
     */
    @k_2("Content-Type: application/vnd.api+json")
    @o_2("customers/")
    fun createCustomer(
        @i_2("Authorization") authorization: String,
        @a_2 customer: CustomerEntity
    ): j_2<CustomerResponseEntity>
    @f_2("accounts/{code}/")
    fun getAccount(@i_2("Authorization") authorization: String,
                   @s_2("code") accCode: String
    ): j_2<AccountsResponseEntity>
    @k_2("Content-Type: application/vnd.api+json")
    @p_2("accounts/{code}/")
    fun updateAccount(@i_2("Authorization") authorization: String,
                      @s_2("code") accCode: String,
                      @a_2 accountsEntity: AccountsEntity
    ): j_2<AccountsResponseEntity>
    @k_2("Content-Type: application/vnd.api+json")
    @p_2("customers/{code}/")
    fun updateCustomer(
        @i_2("Authorization") authorization: String,
        @s_2("code") customerCode: String,
        @a_2 customer: CustomerEntity
    ): j_2<CustomerResponseEntity>
    /**
     * Phone routes sit under the customer, so customerId is always needed and updates also need
     * the phone id. CustomerOTPEntity is both the request body and the response.
     */
    @k_2("Content-Type: application/vnd.api+json")
    @o_2("customers/{customerId}/phones/")
    fun addCustomerPhone(
        @i_2("Authorization") authorization: String,
        @s_2("customerId") customerId: String,
        @a_2 customerOTPEntity: CustomerOTPEntity
    ): j_2<CustomerOTPEntity>
    @k_2("Content-Type: application/vnd.api+json")
    @p_2("customers/{customerId}/phones/{id}/")
    fun updateCustomerPhone(
        @i_2("Authorization") authorization: String,
        @s_2("customerId") customerId: String,
        @s_2("id") id: String,
        @a_2 customerOTPEntity: CustomerOTPEntity
    ): j_2<CustomerOTPEntity>
}
