/*
 * Adapts two network services to the customer and history interfaces. Each method forwards its
 * arguments unchanged and first converts any request body with a mapper. It then converts the
 * single reply with map, so an error from the service call reaches the caller untouched. Phone
 * lookup and both history calls go to the v3 service, and every other call goes to the v2 service.
 * The class keeps no state beyond its four constructor collaborators.
 */
package app.customer

import api.CustomerApi
import api.HistoryApi
import api.customers.CustomerLookUpResponse
import api.customers.CustomerResponse
import api.customers.GetCustomersResponse
import app.customer.mapper.CustomerMapper
import app.customer.mapper.CustomerOtpMapper
import app.model.Customer
import app.model.CustomerOtp
import app.network.AgentService
import app.network.AgentServiceV3
import io.reactivex.Single

/**
 * Implements CustomerApi and HistoryApi over AgentService (v2) and AgentServiceV3 (v3); each
 * response is converted with the data mappers before callers see it.
 */
class CustomerRepository(
    private val service: AgentService,
    private val serviceV3: AgentServiceV3,
    private val mapper: CustomerMapper,
    private val otpMapper: CustomerOtpMapper
) : CustomerApi, HistoryApi {

    /**
     * Only the reply is mapped here, through toLookUpResponse; the phone number goes to the v3
     * service exactly as given.
     */
    override fun lookupCustomerByPhone(token: String, phone: String): Single<CustomerLookUpResponse> =
        serviceV3.lookupCustomerByPhone(token, phone).map { mapper.toLookUpResponse(it) }

    /**
     * The customer list and both history pages share toGetCustomersResponse, so all three reach
     * callers in the same GetCustomersResponse shape.
     */
    override fun getCustomers(token: String, code: String): Single<GetCustomersResponse> =
        service.getCustomers(token, code).map { mapper.toGetCustomersResponse(it) }

    override fun getCustomer(token: String, code: String): Single<CustomerResponse> =
        service.getCustomer(token, code).map { mapper.toCustomerResponse(it) }

    /**
     * A null body throws NullPointerException at the !! before the service is called, and no
     * Single is returned. addCustomerPhone, updateCustomer and createCustomer behave the same way,
     * so callers must pass a body.
     */
    override fun updateCustomerPhone(token: String, customerId: String, id: String, body: CustomerOtp?): Single<CustomerOtp> =
        service.updateCustomerPhone(token, customerId, id, otpMapper.toEntityOtp(body!!)).map { otpMapper.toOtp(it) }

    /**
     * The update reply goes through the same toCustomerResponse as getCustomer and createCustomer,
     * so all three return one response type.
     */
    override fun updateCustomer(token: String, code: String, body: Customer?): Single<CustomerResponse> =
        service.updateCustomer(token, code, mapper.toEntityCustomer(body!!)).map { mapper.toCustomerResponse(it) }

    override fun addCustomerPhone(token: String, customerId: String, body: CustomerOtp?): Single<CustomerOtp> =
        service.addCustomerPhone(token, customerId, otpMapper.toEntityOtp(body!!)).map { otpMapper.toOtp(it) }

    override fun createCustomer(token: String, body: Customer?): Single<CustomerResponse> =
        service.createCustomer(token, mapper.toEntityCustomer(body!!)).map { mapper.toCustomerResponse(it) }

    /**
     * Page number and token are the only inputs; unfiltered history uses a different v3 endpoint
     * from the filtered call below.
     */
    override fun getHistoryPage(token: String, pageNumber: Int): Single<GetCustomersResponse> =
        serviceV3.getRegisteredCustomers(token, pageNumber).map { mapper.toGetCustomersResponse(it) }

    /**
     * userStatus, dateFrom and dateTo are passed to the v3 service as given, nulls included, with
     * no checking or reformatting here.
     */
    override fun getFilteredHistory(token: String, pageNumber: Int, userStatus: String?, dateFrom: String?, dateTo: String?): Single<GetCustomersResponse> =
        serviceV3.getRegisteredCustomersFiltered(token, pageNumber, userStatus, dateFrom, dateTo).map { mapper.toGetCustomersResponse(it) }
}
