/*
 * Drives phone confirmation: it sends a code to a customer's phone and confirms it. Each flow has
 * its own LiveData, so the two never overwrite each other. Each request maps the view body through
 * CustomerOtpViewMapper, posts LOADING and starts its use case with a new callback. The callbacks
 * map successes back to CustomerOtpView. A failure becomes an ERROR resource whose message comes
 * from the HTTP error body when that can be read, and from the exception otherwise. Observers
 * subscribe through the two getters, and both use cases are disposed in onCleared.
 */
package zw.co.ecocashremit.viewmodel.customer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.model.CustomerOtp
import app.customer.map.CustomerOtpViewMapper
import app.usecase5.UpdateCustomerPhoneUseCase
import app.usecase5.AddCustomerPhoneUseCase
import app.identity.CustomerOtpView
import app.error.ErrorResponse
import io.reactivex.observers.DisposableSingleObserver
import okhttp3.ResponseBody
import retrofit2.HttpException
import resource.Resource
import zw.co.ecocashremit.state.ResourceState

class CustomerOTPViewModel(
    private val confirmCustomerByPhone: UpdateCustomerPhoneUseCase,
    private val sendCustomerConfirmationCode: AddCustomerPhoneUseCase,
    private val customerOTPViewMapper: CustomerOtpViewMapper
) : ViewModel() {

    /**
     * Each LiveData holds the latest state of its own request. Both stay empty until the first
     * call posts LOADING.
     */
    private val confirmResult = MutableLiveData<Resource<CustomerOtpView?>>()
    private val sendCodeResult = MutableLiveData<Resource<CustomerOtpView?>>()

    private val moshi = Moshi.Builder().build()
    // Parses the error bodies of failed requests
    private val adapter: JsonAdapter<ErrorResponse> = moshi.adapter<ErrorResponse>(ErrorResponse::class.java)

    /**
     * With an empty token nothing happens: no LOADING is posted and confirmResult keeps its
     * previous value, so the caller gets no feedback in that case.
     */
    fun confirmCustomer(token: String, customerId: String, id: String, body: CustomerOtpView) {
        if (token.isNotEmpty()) {
            confirmResult.value = Resource(ResourceState.LOADING, null, null)
            confirmCustomerByPhone.execute(
                ConfirmCustomerCallback(), UpdateCustomerPhoneUseCase.Params.create(
                    token,
                    customerId,
                    id,
                    customerOTPViewMapper.toModelResponse(body)
                )
            )
        }
    }

    /**
     * These getters expose read-only LiveData, so only this class can post states.
     */
    fun getConfirmLiveData(): LiveData<Resource<CustomerOtpView?>> {
        return confirmResult
    }

    fun getSendCodeLiveData(): LiveData<Resource<CustomerOtpView?>> {
        return sendCodeResult
    }

    /**
     * Follows the same empty-token rule as confirmCustomer, and its results go to sendCodeResult.
     */
    fun sendConfirmationCode(token: String, customerId: String, body: CustomerOtpView) {
        if (token.isNotEmpty()) {
            sendCodeResult.value = Resource(ResourceState.LOADING, null, null)
            sendCustomerConfirmationCode.execute(
                SendCodeCallback(), AddCustomerPhoneUseCase.Params.create(
                    token,
                    customerId,
                    customerOTPViewMapper.toModelResponse(body)
                )
            )
        }
    }

    /**
     * Writes only to sendCodeResult, which keeps the send and confirm states apart.
     */
    inner class SendCodeCallback : DisposableSingleObserver<CustomerOtp>() {
        override fun onSuccess(t: CustomerOtp) {
            // Results are posted with setValue, so the use case must deliver them on the main
            // thread.
            sendCodeResult.value = Resource(ResourceState.SUCCESS, customerOTPViewMapper.toViewResponse(t), null)
        }

        override fun onError(e: Throwable) {
            // Non-HTTP errors skip the parsing and go straight to the final assignment.
            if (e is HttpException) {
                val error: ResponseBody? = e.response()?.errorBody()

                try {
                    val errorResponse: ErrorResponse = adapter.fromJson(error!!.string())!!
                    errorResponse.errors?.let {
                        sendCodeResult.value = Resource(ResourceState.ERROR, null, it[0].detail)
                        // let is inline, so this return leaves onError itself and skips the
                        // fallback message at the end.
                        return
                    }
                    // Checked only when errors is null. An empty list, here or in the errors
                    // branch above, throws IndexOutOfBoundsException, which is caught below.
                    errorResponse.non_field_errors?.let {
                        sendCodeResult.value = Resource(ResourceState.ERROR, null, it[0])
                        return
                    }
                } catch (ex: java.lang.Exception) {
                    // A missing or non-JSON body, or one that parses to null, falls to the message
                    // below.
                }
            }
            // Reached for errors that are not HTTP errors, and for HTTP error bodies that are
            // missing, not JSON or have neither list.
            sendCodeResult.value = Resource(ResourceState.ERROR, null, e.localizedMessage)
        }
    }

    inner class ConfirmCustomerCallback : DisposableSingleObserver<CustomerOtp>() {
        override fun onSuccess(t: CustomerOtp) {
            confirmResult.value = Resource(ResourceState.SUCCESS, customerOTPViewMapper.toViewResponse(t), null)
        }

        override fun onError(e: Throwable) {
            if (e is HttpException) {
                val error: ResponseBody? = e.response()?.errorBody()

                // Same rules as SendCodeCallback, and errors takes priority.
                try {
                    val errorResponse: ErrorResponse = adapter.fromJson(error!!.string())!!
                    errorResponse.errors?.let {
                        confirmResult.value = Resource(ResourceState.ERROR, null, it[0].detail)
                        return
                    }
                    errorResponse.non_field_errors?.let {
                        confirmResult.value = Resource(ResourceState.ERROR, null, it[0])
                        return
                    }
                } catch (ex: java.lang.Exception) {
                    // A missing or non-JSON body, or one that parses to null, falls to the message
                    // below.
                }
            }
            // Reached for errors that are not HTTP errors, and for HTTP error bodies that are
            // missing, not JSON or have neither list.
            confirmResult.value = Resource(ResourceState.ERROR, null, e.localizedMessage)
        }
    }

    override fun onCleared() {
        confirmCustomerByPhone.dispose()
        sendCustomerConfirmationCode.dispose()
        super.onCleared()
    }
}
