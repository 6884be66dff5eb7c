/*
 * Loads an agent profile and reports it through one LiveData. loadProfile posts LOADING, starts
 * the fetch use case with an inner observer and returns that LiveData. The LiveData later receives
 * SUCCESS with the mapped profile view, or ERROR with the exception's message. The use case is
 * disposed when the ViewModel is cleared.
 */
package zw.co.ecocashremit.viewmodel.agent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.FetchProfileUseCase
import profile.ProfileResponse
import profile2.ProfileMapper
import zw.co.ecocashremit.model.agent.ProfileResponseView
import io.reactivex.observers.DisposableSingleObserver
import resource.Resource
import zw.co.ecocashremit.state.ResourceState.ERROR
import zw.co.ecocashremit.state.ResourceState.LOADING
import zw.co.ecocashremit.state.ResourceState.SUCCESS

class AgentProfileViewModel(
    private val getAgentProfile: FetchProfileUseCase,
    private val mapper: ProfileMapper
) : ViewModel() {

    private val profileState = MutableLiveData<Resource<ProfileResponseView>>()

    /**
     * Every call returns the same instance. Repeated calls re-post LOADING to existing observers
     * rather than creating a new stream.
     */
    fun loadProfile(token: String): LiveData<Resource<ProfileResponseView>> {
        profileState.value =
            Resource(LOADING, null, null)
        getAgentProfile.execute(ProfileObserver(), FetchProfileUseCase.Params.create(token))
        return profileState
    }

    inner class ProfileObserver : DisposableSingleObserver<ProfileResponse>() {
        override fun onSuccess(t: ProfileResponse) {
            profileState.value = Resource(SUCCESS, mapper.toProfileResponse(t), null)
        }

        override fun onError(e: Throwable) {
            profileState.value = Resource(ERROR, null, e.localizedMessage)
        }

    }

    override fun onCleared() {
        super.onCleared()
        getAgentProfile.dispose()
    }
}
