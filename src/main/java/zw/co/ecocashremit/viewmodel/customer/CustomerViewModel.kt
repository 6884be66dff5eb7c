/*
 * Creates and updates a customer record and reports both through one LiveData of Resource states,
 * read through getResultLiveData. Each request maps the CustomerView to a domain object with
 * CustomerMapper, posts LOADING and runs its use case with a new callback. A success maps the
 * CustomerResponse back to a CustomerResponseView. An HTTP failure is read from the JSON error
 * body into a message, with a fixed fallback message when the body cannot be used. Other failures
 * use the exception's message. The use cases are disposed in onCleared.
 */
package zw.co.ecocashremit.viewmodel.customer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.customer.map.CustomerMapper
import app.usecase3.GetCustomerUseCase
import app.usecase5.CreateCustomerUseCase
import app.usecase5.UpdateCustomerUseCase
import app.identity.CustomerView
import api.customers.CustomerResponse
import app.error.ErrorResponse
import io.reactivex.observers.DisposableSingleObserver
import okhttp3.ResponseBody
import retrofit2.HttpException
import resource.Resource
import zw.co.ecocashremit.model.response.customer.CustomerResponseView
import zw.co.ecocashremit.state.ResourceState

class CustomerViewModel(
    private val createCustomer: CreateCustomerUseCase,
    private val updateCustomer: UpdateCustomerUseCase,
    private val getCustomer: GetCustomerUseCase,
    private val mapper: CustomerMapper
) : ViewModel() {

    /**
     * Create and update share this LiveData, so an observer cannot tell from the state alone which
     * request it belongs to.
     */
    private val result = MutableLiveData<Resource<CustomerResponseView?>>()

    private val moshi = Moshi.Builder().build()
    // Parses the error bodies of failed requests
    private val adapter: JsonAdapter<ErrorResponse> = moshi.adapter<ErrorResponse>(ErrorResponse::class.java)

    /**
     * A null body is ignored without posting anything, so result keeps its last state.
     */
    fun createCustomer(token: String, body: CustomerView?) {
        if (body != null) {
            result.value = Resource(ResourceState.LOADING, null, null)
            createCustomer.execute(
                CreateCustomerCallback(),
                CreateCustomerUseCase.Params.create(token, mapper.toDomainCustomerResponse(body))
            )
        }
    }

    /**
     * Unlike UpdateCustomerCallback, this callback handles one error code specially.
     */
    inner class CreateCustomerCallback : DisposableSingleObserver<CustomerResponse>() {
        override fun onSuccess(t: CustomerResponse) {
            result.value = Resource(ResourceState.SUCCESS, mapper.toViewCustomerResponse(t), null)
        }

        override fun onError(e: Throwable) {
            if (e is HttpException) {
                val error: ResponseBody? = e.response()?.errorBody()

                try {
                    val errorResponse: ErrorResponse? = adapter.fromJson(error!!.string())
                    errorResponse!!.apply {
                        if (errorResponse.errors != null) {
                            // Only the first error is inspected. An empty list throws here and is
                            // caught below.
                            if (errorResponse.errors!![0].code == "password_reset_needed") {
                                // For this code, the code string itself is posted as the message
                                // instead of its detail, so observers can match on that exact
                                // value.
                                result.value = Resource(ResourceState.ERROR, null, errorResponse.errors!![0].code)
                                // apply and let are inline, so these returns leave onError at
                                // once.
                                return
                            }
                            result.value = Resource(ResourceState.ERROR, null, errorResponse.errors!![0].detail)
                            return
                        }
                        // Reached only when errors is null. With neither list this throws, and the
                        // catch posts its message.
                        errorResponse.non_field_errors!!.let {
                            result.value = Resource(ResourceState.ERROR, null, it[0])
                            return
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    // Covers a null error body, JSON that cannot be parsed and a body that parses
                    // to null or has neither list. All post this fixed message.
                    result.value =
                        Resource(ResourceState.ERROR, null, "It seems something went wrong in issuing this request")
                }

            } else {
                // Non-HTTP failures skip the body parsing and show the exception's localized
                // message.
                result.value = Resource(ResourceState.ERROR, null, e.localizedMessage)
            }
        }
    }

    /**
     * Gives observers a read-only view of the shared result.
     */
    fun getResultLiveData(): LiveData<Resource<CustomerResponseView?>> {
        return result
    }

    /**
     * Follows the same null-body rule as createCustomer, and passes code to the use case alongside
     * the token.
     */
    fun updateCustomer(token: String, code: String, body: CustomerView?) {
        if (body != null) {
            result.value = Resource(ResourceState.LOADING, null, null)
            updateCustomer.execute(
                UpdateCustomerCallback(),
                UpdateCustomerUseCase.Params.create(token, code, mapper.toDomainCustomerResponse(body))
            )
        }
    }

    inner class UpdateCustomerCallback : DisposableSingleObserver<CustomerResponse>() {
        override fun onSuccess(t: CustomerResponse) {
            result.value = Resource(ResourceState.SUCCESS, mapper.toViewCustomerResponse(t), null)
        }

        /**
         * Parses the body the same way as CreateCustomerCallback but has no password_reset_needed
         * case, so the first errors entry always posts its detail.
         */
        override fun onError(e: Throwable) {
            if (e is HttpException) {
                val error: ResponseBody? = e.response()?.errorBody()

                try {
                    val errorResponse: ErrorResponse? = adapter.fromJson(error!!.string())
                    errorResponse!!.apply {
                        errorResponse.errors?.let {
                            // The lambda yields Unit rather than null, so the ?: branch runs only
                            // when errors itself is null.
                            result.value = Resource(ResourceState.ERROR, null, it[0].detail)
                        } ?: let {
                            // With neither list present this throws, and the catch posts its
                            // message.
                            errorResponse.non_field_errors!!.let {
                                result.value = Resource(ResourceState.ERROR, null, it[0])
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    result.value =
                        Resource(ResourceState.ERROR, null, "It seems something went wrong in issuing this request")
                }

            } else {
                result.value = Resource(ResourceState.ERROR, null, e.localizedMessage)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        createCustomer.dispose()
        updateCustomer.dispose()
        getCustomer.dispose()
    }
}
