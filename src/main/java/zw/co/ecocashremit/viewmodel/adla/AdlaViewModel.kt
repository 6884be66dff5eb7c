/*
 * Submits a product-change request and publishes its progress as a Resource in LiveData.
 * submitRequest posts LOADING, maps the view payload and runs the use case with an inner observer.
 * That observer posts SUCCESS with the mapped response view, or posts ERROR. For HTTP failures the
 * error message comes from the Moshi-parsed API error body, or is a fixed fallback text when that
 * body cannot be used. Other failures report the exception's message. The use case is disposed
 * when the ViewModel is cleared.
 */
package zw.co.ecocashremit.viewmodel.adla

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.ErrorResponse
import app.singleton.AdlaPayloadMapper
import app.singleton.AdlaViewMapper
import adla.model.AdlaResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import verification.SubmitProductChangeUseCase
import zw.co.ecocashremit.model.adlaview.AdlaPayloadView
import zw.co.ecocashremit.model.adlaview.AdlaResponseView
import io.reactivex.observers.DisposableSingleObserver
import resource.Resource
import zw.co.ecocashremit.state.ResourceState.ERROR
import zw.co.ecocashremit.state.ResourceState.LOADING
import zw.co.ecocashremit.state.ResourceState.SUCCESS

class AdlaViewModel(
    private val changeRequest: SubmitProductChangeUseCase,
    private val viewMapper: AdlaViewMapper,
    private val payloadMapper: AdlaPayloadMapper
) : ViewModel() {

    fun observeResult(): LiveData<Resource<AdlaResponseView>> = resultState
    private val resultState = MutableLiveData<Resource<AdlaResponseView>>()


    /**
     * Built once per ViewModel. The adapter below turns HTTP error bodies into ErrorResponse.
     */
    private val moshi = Moshi.Builder().build()
    private val errorAdapter: JsonAdapter<ErrorResponse> =
        moshi.adapter(ErrorResponse::class.java)

    fun submitRequest(token: String, code: String, body: AdlaPayloadView) {
        // Posted before execution so observers see LOADING before any result. This sets value, so
        // the call must be made on the main thread.
        resultState.value = Resource(LOADING, null, null)
        changeRequest.execute(
            AdlaResponseObserver(),
            SubmitProductChangeUseCase.Params.create(token, code, payloadMapper.toAdlaPayload(body))
        )
    }



    /**
     * Inner, so it can write this ViewModel's resultState.
     */
    inner class AdlaResponseObserver : DisposableSingleObserver<AdlaResponse>() {
        override fun onSuccess(t: AdlaResponse) {
            resultState.value = Resource(SUCCESS, viewMapper.toAdlaResponseView(t), null)
        }
        override fun onError(e: Throwable) {
            if (e is HttpException) {
                // Reports the first message of the API's error body
                val errorResp = e.response()?.errorBody()
                try {
                    // A missing or non-JSON body, or one that parses to null or has neither list,
                    // falls to the catch.
                    val error = errorAdapter.fromJson(errorResp!!.string())!!
                    val errors = error.errors
                    val nonError = error.non_field_errors
                    // The errors list takes priority over non_field_errors. An empty list makes
                    // errors[0] throw, and the catch turns that into the fallback text.
                    if (errors != null) {
                        val msg = errors[0].detail
                        resultState.value = Resource(
                            ERROR, null, msg
                        )
                        return
                    }

                    // Reached only when errors is null. If non_field_errors is also null, the !!
                    // throws into the catch. Otherwise let runs and posts its first entry.
                    nonError!!.let {
                        resultState.value = Resource(ERROR, null, nonError[0])
                        return
                    }

                } catch (exception: Exception) {
                    resultState.value = Resource(ERROR, null, "It seems something went wrong in issuing this request")
                }
            } else {
                // localizedMessage can be null, giving an ERROR with no message.
                resultState.value = Resource(ERROR, null, e.localizedMessage)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        changeRequest.dispose()
    }
}
