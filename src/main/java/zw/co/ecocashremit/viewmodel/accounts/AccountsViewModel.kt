/*
 * Holds an account-update use case, an account-fetch use case, a mapper and two private LiveData
 * state holders. Its one behaviour is disposing both use cases when the ViewModel is cleared.
 */
package zw.co.ecocashremit.viewmodel.accounts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.usecase.GetAccountUseCase
import usecases.UpdateAccountUseCase
import mapper.AccountMapper
import resource.Resource

class AccountsViewModel(
    private val updateAccountDetails: UpdateAccountUseCase,
    private val getAccountDetails: GetAccountUseCase,
    private val mapper: AccountMapper
) : ViewModel() {
    private val updateState = MutableLiveData<Resource<Any>>()
    private val detailsState = MutableLiveData<Resource<Any>>()
    /**
     * Runs when the ViewModel is discarded, and releases both use cases after the superclass
     * cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        updateAccountDetails.dispose()
        getAccountDetails.dispose()
    }

}
