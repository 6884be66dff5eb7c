package api

import api.customers.CustomerLookUpResponse
import api.customers.CustomerResponse
import api.customers.GetCustomersResponse
import app.model.Customer
import app.model.CustomerOtp
import u5.j_2

/**
 * Every call takes the token as its first argument.
 */
interface CustomerApi {

    /**
     * The three OTP calls wrap a nullable response, so their result may hold null.
     */
    fun sendOtp(token: String, phone: String): j_2<CustomerLookUpResponse?>
    fun verifyOtp(token: String, code: String): j_2<GetCustomersResponse?>
    fun confirmOtp(token: String, code: String): j_2<CustomerResponse?>

    fun updateCustomerItem(
            token: String,
            customerId: String,
            id: String,
            body: CustomerOtp?
    ): j_2<CustomerOtp>

    fun submitVerification(
            token: String,
            code: String,
            body: Customer?
    ): j_2<CustomerResponse>

    fun createCustomer(
            token: String,
            customerId: String,
            body: CustomerOtp?
    ): j_2<CustomerOtp>

    fun submitRequest(
            token: String,
            body: Customer?
    ): j_2<CustomerResponse>
}
