/*
 * Loads a commission report from a start-date filter and publishes it through one LiveData.
 * loadCommissionReport sets LOADING and runs the use case with a new observer. getResult hands out
 * that same LiveData, so the UI can subscribe before or after loading. The observer sets SUCCESS
 * with the mapper's CommissionsView, or ERROR with the first message parsed from an HTTP error
 * body. The use case is disposed when the view model is cleared.
 */
package zw.co.ecocashremit.viewmodel.commission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import app.banking.Commissions

import app.commission2.CommissionSummaryMapper

import app.error.ErrorResponse

import app.usecase4.CommissionsUseCase

import commissions.CommissionsView

import retrofit2.HttpException

import io.reactivex.observers.DisposableSingleObserver

import resource.Resource
import zw.co.ecocashremit.state.ResourceState

class CommissionsViewModel(
        private val getCommissionReport: CommissionsUseCase,
        private val mapper: CommissionSummaryMapper
) : ViewModel() {

    private val commissionResult = MutableLiveData<Resource<CommissionsView>>()
    private val moshi = Moshi.Builder().build()
    private val moshiAdapter : JsonAdapter<ErrorResponse> = moshi.adapter(ErrorResponse::class.java)

    /**
     * This returns nothing, so callers read the outcome through getResult. Each call resets the
     * state to LOADING and starts a separate request.
     */
    fun loadCommissionReport(token: String, filterDateFrom: String){
        commissionResult.value = Resource(ResourceState.LOADING, null, null)
        getCommissionReport.execute(
                CommissionReportObserver(),
                CommissionsUseCase.Params.create(token, filterDateFrom)
        )
    }

    fun getResult(): LiveData<Resource<CommissionsView>> {
        return commissionResult
    }

    /**
     * Disposing the use case when the view model is cleared lets its pending work end along with
     * the screen.
     */
    override fun onCleared() {
        super.onCleared()
        getCommissionReport.dispose()
    }

    inner class CommissionReportObserver: DisposableSingleObserver<Commissions>() {
        override fun onSuccess(t: Commissions) {
            commissionResult.value = Resource(ResourceState.SUCCESS, mapper.map(t), null)
        }

        override fun onError(e: Throwable) {
            // Non-HTTP failures have no body to parse, so their localizedMessage, possibly null,
            // is reported as-is.
            if (e is HttpException) {
                // Parse the API error body and report its first message
                try {
                    val body = e.response()?.errorBody()
                    val response = moshiAdapter.fromJson((body?.string()!!))!!
                    when {
                        // errors takes priority over non_field_errors. An empty list throws on [0]
                        // and falls to the catch, which reports Retrofit's HTTP status message
                        // instead.
                        response.errors != null -> {
                            commissionResult.value = Resource(ResourceState.ERROR, null, response.errors!![0].detail)
                        }
                        else -> {
                            commissionResult.value = Resource(ResourceState.ERROR,  null, response.non_field_errors!![0])
                        }
                    }
                } catch (exc: Exception) {
                    // A missing or non-JSON error body, or one that parses to null or has neither
                    // list, falls back to the exception's own message.
                    commissionResult.value = Resource(ResourceState.ERROR, null, e.localizedMessage)
                }
            } else {
                commissionResult.value = Resource(ResourceState.ERROR, null, e.localizedMessage)
            }
        }
    }
}
