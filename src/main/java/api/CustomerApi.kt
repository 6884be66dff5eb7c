package api

import api.customers.CustomerLookUpResponse
import api.customers.CustomerResponse
import api.customers.GetCustomersResponse
import app.model.Customer
import app.model.CustomerOtp
import io.reactivex.Single

/**
 * Every call takes the token as its first argument.
 */
interface CustomerApi {

    fun sendOtp(token: String, phone: String): Single<CustomerLookUpResponse>
    fun verifyOtp(token: String, code: String): Single<GetCustomersResponse>
    fun confirmOtp(token: String, code: String): Single<CustomerResponse>

    fun updateCustomerItem(
            token: String,
            customerId: String,
            id: String,
            body: CustomerOtp?
    ): Single<CustomerOtp>

    fun submitVerification(
            token: String,
            code: String,
            body: Customer?
    ): Single<CustomerResponse>

    fun createCustomer(
            token: String,
            customerId: String,
            body: CustomerOtp?
    ): Single<CustomerOtp>

    fun submitRequest(
            token: String,
            body: Customer?
    ): Single<CustomerResponse>
}
