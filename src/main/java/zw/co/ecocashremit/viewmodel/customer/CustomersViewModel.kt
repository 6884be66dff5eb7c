/*
 * Loads a filtered page of customers and looks up a single customer by code, publishing each
 * through its own LiveData of Resource. A public call first posts LOADING, then hands a fresh
 * inner observer to a use case. The observer's success or error callback forwards to a private
 * handler, which either maps the response into a view model or turns the failure into an ERROR
 * carrying a message. HTTP failures have their JSON error body parsed with a Moshi adapter to pick
 * that message; other failures use the exception's localized message. onCleared disposes all four
 * use cases.
 */
package zw.co.ecocashremit.viewmodel.customer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.customers.CustomerLookUpResponse
import api.customers.GetCustomersResponse
import app.customer.map.CustomerListMapper
import app.customer.map.CustomerLookUpMapper
import app.error.ErrorResponse
import io.reactivex.observers.DisposableSingleObserver
import resource.Resource
import app.usecase3.LookUpCustomerUseCase
import app.usecase3.GetRegisteredCustomersUseCase
import app.usecase3.GetCustomersUseCase
import app.usecase5.GetFilteredRegisteredCustomersUseCase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import zw.co.ecocashremit.model.response.customer.CustomerLookUpResponseView
import zw.co.ecocashremit.model.response.customer.GetCustomersResponseView
import zw.co.ecocashremit.state.ResourceState

/**
 * Constructor parameters are only copied into private fields; beyond that, construction just
 * builds the Moshi error adapter.
 */
class CustomersViewModel(
    getCustomers: GetCustomersUseCase,
    lookUpCustomer: LookUpCustomerUseCase,
    getRegisteredCustomers: GetRegisteredCustomersUseCase,
    getFilteredRegisteredCustomers: GetFilteredRegisteredCustomersUseCase,
    mapper: CustomerListMapper,
    lookUpMapper: CustomerLookUpMapper
) : ViewModel() {

    private val getCustomersUseCase = getCustomers
    private val lookUpCustomerUseCase = lookUpCustomer
    private val getRegisteredCustomersUseCase = getRegisteredCustomers
    private val getFilteredRegisteredCustomersUseCase = getFilteredRegisteredCustomers
    private val customerMapper = mapper
    private val lookUpCustomerMapper = lookUpMapper
    /**
     * Every fetchCustomers call uses and returns this one instance, so repeated calls feed a
     * single stream and whichever request completes last sets the final value.
     */
    private val customersLiveData = MutableLiveData<Resource<GetCustomersResponseView>>()
    private val moshi: Moshi = Moshi.Builder().build()
    /**
     * Decodes HTTP error bodies into ErrorResponse, whose errors and non_field_errors lists decide
     * which message is shown.
     */
    private val errorAdapter: JsonAdapter<ErrorResponse> = moshi.adapter(ErrorResponse::class.java)
    private val lookUpLiveData = MutableLiveData<Resource<CustomerLookUpResponseView>>()
    /**
     * A new instance is created for each lookup, so each request has its own disposable observer;
     * being inner, it can reach the private handlers and LiveData of this ViewModel.
     */
    inner class LookUpCustomerObserver : DisposableSingleObserver<CustomerLookUpResponse>() {

        override fun onSuccess(t: CustomerLookUpResponse) {

            handleLookUpSuccess(t)

        }

        override fun onError(e: Throwable) {

            handleLookUpError(e)

        }
    }

    /**
     * Picks one message in order: the first errors entry (its code for a password reset, else its
     * detail), then the first non_field_errors entry, then the exception's localized message. For
     * example, a body with errors [{code: invalid, detail: Not found}] posts ERROR with Not found.
     */
    private fun handleLookUpError(e: Throwable) {


        // An HttpException carries a response whose body may explain the failure; any other
        // Throwable, such as a network IOException, only supplies its localized message.
        when (e) {
            is HttpException -> {
                // OkHttp's errorBody is a one-shot stream, and string() reads and closes it, so it
                // is read only once below.
                val body = e.response()?.errorBody()
                try {
                    // A null body makes the !! throw and malformed JSON makes Moshi throw; both
                    // land in the catch and post the generic message.
                    val errorResponse = errorAdapter.fromJson(body!!.string())

                    if (errorResponse != null) {

                        // An empty errors list makes error[0] throw IndexOutOfBoundsException,
                        // which the same catch handles.
                        val error = errorResponse.errors
                        if (error != null) {

                            // a required password reset is reported by its error code instead of its detail
                            if(error[0].code == "password_reset_needed"){

                                lookUpLiveData.setValue(
                                    Resource(
                                        ResourceState.ERROR,
                                        null,
                                        error[0].code
                                    )
                                )
                            }else{

                                lookUpLiveData.setValue(
                                    Resource(
                                        ResourceState.ERROR,
                                        null,
                                        error[0].detail
                                    )
                                )

                            }



                        } else {

                            val nonFieldErrorList = errorResponse.non_field_errors

                            if(nonFieldErrorList != null){

                                lookUpLiveData.setValue(
                                    Resource(
                                        ResourceState.ERROR,
                                        null,
                                        nonFieldErrorList[0]
                                    )
                                )

                            }else{

                                // Neither list is present, so Retrofit's HttpException message,
                                // such as HTTP 404 followed by the status text, is used.
                                lookUpLiveData.setValue(
                                    Resource(
                                        ResourceState.ERROR,
                                        null,
                                        e.localizedMessage
                                    )
                                )


                            }

                        }


                    }

                } catch (parseError: Exception) {

                    lookUpLiveData.setValue(
                        Resource(
                            ResourceState.ERROR,
                            null,
                            "It seems something went wrong in issuing this request"
                        )
                    )

                }

            }

            else -> {
                // failure
                lookUpLiveData.setValue(Resource(ResourceState.ERROR, null, e.localizedMessage))
            }
        }
    }

    /**
     * Maps the raw lookup response to its view form and posts it as SUCCESS with no message.
     */
    private fun handleLookUpSuccess(t: CustomerLookUpResponse) {

        lookUpLiveData.setValue(Resource(ResourceState.SUCCESS,
            lookUpCustomerMapper.toResponseView(t), null))

    }


    /**
     * Follows the same pattern as LookUpCustomerObserver but for customer lists; fetchCustomers
     * creates a new one per request.
     */
    inner class GetCustomersObserver : DisposableSingleObserver<GetCustomersResponse>() {

        override fun onSuccess(t: GetCustomersResponse) {

            handleCustomersSuccess(t)

        }

        override fun onError(e: Throwable) {

            handleCustomersError(e)

        }
    }

    /**
     * Uses the same message selection as handleLookUpError but posts to customersLiveData, so list
     * errors and lookup errors never share a stream.
     */
    private fun handleCustomersError(e: Throwable) {


        when (e) {
            is HttpException -> {
                val body = e.response()?.errorBody()
                try {
                    val errorResponse = errorAdapter.fromJson(body!!.string())

                    if (errorResponse != null) {

                        val error = errorResponse.errors
                        if (error != null) {

                            // a required password reset is reported by its error code instead of its detail
                            if(error[0].code == "password_reset_needed"){

                                customersLiveData.setValue(
                                    Resource(
                                        ResourceState.ERROR,
                                        null,
                                        error[0].code
                                    )
                                )
                            }else{

                                customersLiveData.setValue(
                                    Resource(
                                        ResourceState.ERROR,
                                        null,
                                        error[0].detail
                                    )
                                )

                            }



                        } else {

                            val nonFieldErrorList = errorResponse.non_field_errors

                            if(nonFieldErrorList != null){

                            customersLiveData.setValue(
                                Resource(
                                    ResourceState.ERROR,
                                    null,
                                    nonFieldErrorList[0]
                                )
                            )

                        }else{

                                customersLiveData.setValue(
                                    Resource(
                                        ResourceState.ERROR,
                                        null,
                                        e.localizedMessage
                                    )
                                )


                            }

                        }


                    }

                } catch (parseError: Exception) {

                    customersLiveData.setValue(
                        Resource(
                            ResourceState.ERROR,
                            null,
                            "It seems something went wrong in issuing this request"
                        )
                    )

                }

            }

            else -> {
                // failure
                customersLiveData.setValue(Resource(ResourceState.ERROR, null, e.localizedMessage))
            }
        }
    }

    /**
     * toViewCustomerList converts the list response into the view model that is posted with
     * SUCCESS.
     */
    private fun handleCustomersSuccess(t: GetCustomersResponse) {

        customersLiveData.setValue(Resource(ResourceState.SUCCESS,
            customerMapper.toViewCustomerList(t), null))

    }

    /**
     * With a null code, no request is made and nothing is posted, so the caller gets back the
     * LiveData holding whatever value it last had, possibly none.
     */
    fun lookUpCustomerByCode(
        token: String, code: String?
    ): androidx.lifecycle.LiveData<Resource<CustomerLookUpResponseView>> {

        if(code != null) {

            // LOADING is posted before execute so observers see it ahead of any result; setValue
            // is only allowed on the main thread.
            lookUpLiveData.setValue(Resource(ResourceState.LOADING, null, null))
            lookUpCustomerUseCase.execute(
                LookUpCustomerObserver(),
                LookUpCustomerUseCase.Params.create(token, code)
            )

        }

        return lookUpLiveData

    }


    /**
     * Always goes through the filtered registered-customers use case; the nullable status and date
     * bounds are passed unchanged to its Params.
     */
    fun fetchCustomers(token: String, pageNumber: Int,userStatus: String?,dateFrom: String?,dateTo: String?): androidx.lifecycle.LiveData<Resource<GetCustomersResponseView>> {

        customersLiveData.setValue(Resource(ResourceState.LOADING, null, null))

        getFilteredRegisteredCustomersUseCase.execute(
            GetCustomersObserver(),
            GetFilteredRegisteredCustomersUseCase.Params.create(token,pageNumber,userStatus,dateFrom,dateTo)
        )


        return customersLiveData

    }



    /**
     * Runs once when the ViewModel's owner is finished for good; all four use cases are disposed
     * after super.onCleared().
     */
    override fun onCleared() {

        super.onCleared()
        getCustomersUseCase.dispose()
        lookUpCustomerUseCase.dispose()
        getRegisteredCustomersUseCase.dispose()
        getFilteredRegisteredCustomersUseCase.dispose()

    }
}
