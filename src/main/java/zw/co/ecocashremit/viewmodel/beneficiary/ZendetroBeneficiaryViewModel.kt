/*
 * Exposes beneficiary creation and listing to the UI as LiveData streams of Resource states. Each
 * public call sets its LiveData to LOADING, starts a use case with a fresh inner observer, and
 * returns that same LiveData. The observer later writes SUCCESS with the mapped view, or ERROR
 * with a message taken from the JSON error body. Both observers share one Moshi error adapter.
 * Clearing the view model disposes all five injected use cases.
 */
package zw.co.ecocashremit.viewmodel.beneficiary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import app.beneficiary.BeneficiaryList
import app.beneficiary.BeneficiaryResponse

import app.error.ErrorResponse

import app.mapper.profile.BeneficiaryViewMapper
import app.mapper.profile.BeneficiaryListViewMapper

import beneficiary.model.BeneficiaryRequestView
import beneficiary.model.BeneficiaryListView
import beneficiary.model.BeneficiaryResponseView

import beneficiary.usecase.GetBeneficiaryUseCase
import beneficiary.usecase.GetBeneficiariesUseCase

import payments.usecase.UpdateBeneficiaryUseCase
import payments.usecase.CreateBeneficiaryUseCase
import payments.usecase.RepositoryUseCase

import retrofit2.HttpException

import io.reactivex.observers.DisposableSingleObserver

import resource.Resource
import zw.co.ecocashremit.state.ResourceState

class ZendetroBeneficiaryViewModel(
    private val createZendetroBeneficiary : CreateBeneficiaryUseCase,
    private val deleteZendetroBeneficiary : RepositoryUseCase,
    private val updateZendetroBeneficiary : UpdateBeneficiaryUseCase,
    private val getZendetroBeneficiaries : GetBeneficiariesUseCase,
    private val getZendetroBeneficiary : GetBeneficiaryUseCase,
    private val listViewMapper: BeneficiaryListViewMapper,
    private val mapper : BeneficiaryViewMapper
): ViewModel(){

    /**
     * Built once per view model and reused by both observers to parse HTTP error bodies into
     * ErrorResponse.
     */
    private val moshi = Moshi.Builder().build()
    private  val moshiAdapter : JsonAdapter<ErrorResponse> = moshi.adapter(ErrorResponse::class.java)

    /**
     * Every createBeneficiary call returns this one instance, so a UI still observing an earlier
     * call also receives the states of later calls.
     */
    private val createResult = MutableLiveData<Resource<BeneficiaryResponseView>>()
    private val messageResult = MutableLiveData<Resource<String>>()
    private val deleteResult = MutableLiveData<Resource<BeneficiaryResponseView>>()
    private val listResult = MutableLiveData<Resource<BeneficiaryListView>>()
    private val updateResult = MutableLiveData<Resource<BeneficiaryResponseView>>()

    fun createBeneficiary(token: String, code: String, body: BeneficiaryRequestView?):LiveData<Resource<BeneficiaryResponseView>>{
        // LOADING is published before the request starts. Assigning value is only allowed on the
        // main thread, and the observers below assign it the same way.
        createResult.value = Resource(ResourceState.LOADING, null, null)

       // A null body starts no request, so the returned LiveData stays at LOADING and is never
       // updated.
       body?.let{
           // mapper.toType turns the view-level request into the type the use case expects, and
           // each call gets its own CreateObserver.
           createZendetroBeneficiary.execute(
                   CreateObserver(),
                   CreateBeneficiaryUseCase.CreateBeneficiaryParams.create(token, code, mapper.toType(it))
           )
       }
       return createResult
    }

    /**
     * Like createBeneficiary, this returns the shared listResult, so repeated calls all report
     * through one stream.
     */
    fun listBeneficiaries(token: String, code: String): LiveData<Resource<BeneficiaryListView>>{
        listResult.value = Resource(ResourceState.LOADING, null, null)
        getZendetroBeneficiaries.execute(ListObserver(), GetBeneficiariesUseCase.Params.create(token, code))
        return listResult
    }

    /**
     * Calls dispose on all five use cases before the superclass cleanup, including those this
     * class never executes.
     */
    override fun onCleared() {
        createZendetroBeneficiary.dispose()
        deleteZendetroBeneficiary.dispose()
        updateZendetroBeneficiary.dispose()
        getZendetroBeneficiaries.dispose()
        getZendetroBeneficiary.dispose()
        super.onCleared()
    }

    inner class CreateObserver: DisposableSingleObserver<BeneficiaryResponse>(){
        override fun onSuccess(t: BeneficiaryResponse) {
            createResult.value = Resource(ResourceState.SUCCESS, mapper.toView(t),  null)
        }

        override fun onError(e: Throwable) {
            // Only HttpException carries a server response to parse. Other failures, such as
            // network errors, report localizedMessage, which can be null.
            if (e is HttpException) {
                // Parse the API error body and report its first message
                val body = e.response()?.errorBody()
                try {
                    // string() reads the response body, which can be read only once. A missing or
                    // non-JSON body, or one that parses to null or has neither list, falls to the
                    // catch.
                    val response = moshiAdapter.fromJson((body?.string()!!))!!
                    // If the body has both lists, errors wins, and only the detail of its first
                    // entry is shown. An empty errors list throws on [0], which the catch turns
                    // into the generic message.
                    when {
                        response.errors != null -> {
                            createResult.value =
                                    Resource(ResourceState.ERROR, null, response.errors!![0].detail)
                        }
                        else -> {
                            createResult.value = Resource(ResourceState.ERROR,  null, response.non_field_errors!![0])
                        }
                    }
                } catch (exc: Exception) {
                    // Every parse failure ends here, so the user sees this fixed text rather than
                    // the HTTP status.
                    createResult.value = Resource(ResourceState.ERROR, null, "It seems something went wrong in issuing this request")
                }
            } else {
                createResult.value =
                        Resource(ResourceState.ERROR, null, e.localizedMessage)
            }
        }
    }

    /**
     * Follows the same success and error flow as CreateObserver, but writes to listResult and maps
     * the result with listViewMapper.
     */
    inner class ListObserver: DisposableSingleObserver<BeneficiaryList>(){
        override fun onSuccess(t: BeneficiaryList) {
            listResult.value = Resource(ResourceState.SUCCESS, listViewMapper.toView(t), null)
        }

        override fun onError(e: Throwable) {
            if (e is HttpException) {
                // Parse the API error body and report its first message
                val body = e.response()?.errorBody()
                try {
                    // As in CreateObserver, a missing, unparseable or null body, or an empty first
                    // list, leads to the generic message in the catch.
                    val response = moshiAdapter.fromJson((body?.string()!!))!!
                    when {
                        response.errors != null -> {
                            listResult.value = Resource(ResourceState.ERROR, null, response.errors!![0].detail)
                        }
                        else -> {
                            listResult.value = Resource(ResourceState.ERROR,  null, response.non_field_errors!![0])
                        }
                    }
                } catch (exc: Exception) {
                    listResult.value = Resource(ResourceState.ERROR, null, "It seems something went wrong in issuing this request")
                }
            } else {
                listResult.value = Resource(ResourceState.ERROR, null, e.localizedMessage)
            }
        }
    }
}
