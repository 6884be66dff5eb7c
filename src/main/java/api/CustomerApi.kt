/*
 * Declares the customer calls as RxJava Singles, so each call emits one response or one error.
 * Every call takes the token string first. The update and create calls accept a nullable body.
 * Phone changes send and return a CustomerOtp rather than a full customer.
 */
package api

import api.customers.CustomerLookUpResponse
import api.customers.CustomerResponse
import api.customers.GetCustomersResponse
import app.model.Customer
import app.model.CustomerOtp
import io.reactivex.Single

interface CustomerApi {

    fun lookupCustomerByPhone(token: String, phone: String): Single<CustomerLookUpResponse>
    fun getCustomers(token: String, code: String): Single<GetCustomersResponse>
    fun getCustomer(token: String, code: String): Single<CustomerResponse>

    fun updateCustomerPhone(
            token: String,
            customerId: String,
            id: String,
            body: CustomerOtp?
    ): Single<CustomerOtp>

    fun updateCustomer(
            token: String,
            code: String,
            body: Customer?
    ): Single<CustomerResponse>

    fun addCustomerPhone(
            token: String,
            customerId: String,
            body: CustomerOtp?
    ): Single<CustomerOtp>

    fun createCustomer(
            token: String,
            body: Customer?
    ): Single<CustomerResponse>
}
