/*
 * Fetches a commission report from a start date and publishes it through one LiveData of Resource.
 * fetchCommissionReport posts LOADING and hands a new CommissionReportObserver to the use case. On
 * success, the observer maps the response with the affiliate mapper and posts SUCCESS. On failure,
 * it posts ERROR with a message taken from the HTTP error body, the generic text, or the
 * exception. Callers observe getCommissionReportLiveData, because fetchCommissionReport returns
 * nothing.
 */
package zw.co.ecocashremit.viewmodel.family

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pririrel.AffiliateResponseMapper
import dalbetix.DalbeTixCommissions
import app.error.ErrorResponse
import app.model.referral.DalbeTixCommissionsView
import io.reactivex.observers.DisposableSingleObserver
import resource.Resource
import referralusecase.CommissionReportUseCase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import zw.co.ecocashremit.state.ResourceState

class DalbeTixCommissionsViewModel(
    getCommissionReport: CommissionReportUseCase,
    mapper: AffiliateResponseMapper
) : ViewModel() {

    private val commissionReportUseCase = getCommissionReport
    private val commissionMapper = mapper
    private val commissionLiveData = MutableLiveData<Resource<DalbeTixCommissionsView>>()
    private val moshi: Moshi = Moshi.Builder().build()
    private val errorAdapter: JsonAdapter<ErrorResponse> = moshi.adapter(ErrorResponse::class.java)

    /**
     * filterDateFrom is passed as given into the use case Params; each call posts LOADING again on
     * the same LiveData, so a late result from an earlier request can still overwrite a newer one.
     */
    fun fetchCommissionReport(token: String,filterDateFrom: String) {
        commissionLiveData.setValue(Resource(ResourceState.LOADING, null, null))
        commissionReportUseCase.execute(
            CommissionReportObserver(),
            CommissionReportUseCase.Params.of(token,filterDateFrom)
        )
    }

    /**
     * Exposes the mutable field typed as read-only LiveData, so only this class can post values.
     */
    fun getCommissionReportLiveData(): LiveData<Resource<DalbeTixCommissionsView>> {
        return commissionLiveData
    }

    inner class CommissionReportObserver : DisposableSingleObserver<DalbeTixCommissions>() {

        override fun onSuccess(t: DalbeTixCommissions) {

            commissionLiveData.setValue(
                Resource(ResourceState.SUCCESS,
                    commissionMapper.map(t), null))

        }

        /**
         * Unlike the other error handlers in this document, it makes no password-reset code check:
         * the first errors entry always contributes its detail.
         */
        override fun onError(e: Throwable) {
            when (e) {

                is HttpException -> {
                    val body = e.response()?.errorBody()
                    try {
                        // A missing body, unreadable JSON, a body that parses to null or has
                        // neither list, or an empty error list throws. The catch turns all of these
                        // into the generic message.
                        val errorResponse = errorAdapter.fromJson(body!!.string())!!
                        val error = errorResponse.errors
                        if (error != null) {
                            commissionLiveData.setValue(
                                Resource(
                                    ResourceState.ERROR,
                                    null,
                                    error[0].detail
                                )
                            )
                        } else {
                            val nonFieldErrors = errorResponse.non_field_errors!!
                            commissionLiveData.setValue(
                                Resource(
                                    ResourceState.ERROR,
                                    null,
                                    nonFieldErrors[0]
                                )
                            )
                        }
                    } catch (parseError: Exception) {
                        commissionLiveData.setValue(
                            Resource(
                                ResourceState.ERROR,
                                null,
                                "It seems something went wrong in issuing this request"
                            )
                        )
                    }
                }

                else -> {
                    // Non-HTTP failures, such as network errors, post their localized message,
                    // which can be null.
                    commissionLiveData.setValue(
                        Resource(
                            ResourceState.ERROR,
                            null,
                            e.localizedMessage
                        )
                    )
                }
            }
        }
    }

    /**
     * Disposes the single use case when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        commissionReportUseCase.dispose()
    }
}
