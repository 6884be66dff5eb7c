/*
 * Keeps customer registration state between screens. The form is read and written through the
 * shared CustomerForm.current, so every instance of this ViewModel and any other reader see the
 * same form. The section lists are reset through RegistrationSectionsProvider: reset clears both
 * lists and installs an empty form, while clearSession clears only the completed list and keeps
 * the form.
 */
package zw.co.ecocashremit.viewmodel

import androidx.lifecycle.ViewModel
import app.registration.injectors.CustomerRegistrationItem
import app.registration.injectors.RegistrationSectionsProvider
import java.util.NoSuchElementException
import customer.CustomerForm

class CustomerStateViewModel : ViewModel() {
    var form: CustomerForm
        get() = CustomerForm.current
        private set(value) { CustomerForm.current = value }

    /**
     * Linear scan that returns the first item whose destinationIdentifier equals id; an empty list
     * or no match throws NoSuchElementException instead of returning null.
     */
    fun findByDestinationIdentifier(list: List<CustomerRegistrationItem>, id: Int): CustomerRegistrationItem {
        list.forEach {
            if (it.destinationIdentifier == id) return it
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Unlike findByDestinationIdentifier, this matches on destinationId.
     */
    fun findByDestinationId(list: List<CustomerRegistrationItem>, id: Int): CustomerRegistrationItem {
        list.forEach {
            if (it.destinationId == id) {
                return it
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * True once any one of the three values saved with the customer's details is non-empty.
     */
    fun hasFilledFields(): Boolean {
        if (form.firstName.isEmpty() && form.surname.isEmpty() && form.userId.isEmpty()) {
            return false
        }
        return true
    }

    fun clearSession() {
        RegistrationSectionsProvider.resetCompletedSectionList()
    }

    fun reset() {
        RegistrationSectionsProvider.resetFullSectionList()
        RegistrationSectionsProvider.resetCompletedSectionList()
        form = CustomerForm()
    }

    fun isEligibleAccount(): Boolean {
        // Exact, case-sensitive comparison, so only the status values "A" and "P" count.
        return form.userStatus == "A" || form.userStatus == "P"
    }

    fun updateForm(model: CustomerForm) {
        form = model
    }
}
