/*
 * Exposes two read-only streams of address results, one for search and one for retrieval, each
 * backed by a private mutable LiveData, and disposes both use cases when cleared.
 */
package zw.co.ecocashremit.viewmodel.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.address.AddressItems
import usecases2.GetItemUseCase
import usecases2.SearchItemsUseCase
import resource.Resource

class AddressViewModel(
    private val findAddress: SearchItemsUseCase,
    private val retrieveAddress: GetItemUseCase
) : ViewModel() {

    /**
     * Callers get the LiveData type, so only this class can set values. The getter is a function,
     * so declaring it above the field it returns is fine.
     */
    fun getFindResult(): LiveData<Resource<AddressItems>> = findResult
    private val findResult = MutableLiveData<Resource<AddressItems>>()
    fun getRetrieveResult(): LiveData<Resource<AddressItems>> = retrieveResult
    private val retrieveResult = MutableLiveData<Resource<AddressItems>>()

    override fun onCleared() {
        super.onCleared()
        findAddress.dispose()
        retrieveAddress.dispose()
    }
}
