/*
 * Keeps the registration section lists as process-wide state in one singleton: a five-entry list
 * for a fresh registration and a three-entry list for a later stage, where Selfie and Select
 * Product no longer appear. Each entry ties a display name to a navigation action id, an ordinal
 * of SectionsIdentifier, and the isComplete and isActive flags. Callers read the two properties
 * directly. Each reset function swaps in a new list of new items, returning its property to the
 * exact state its initializer gives. Because a reset replaces the list instead of changing it in
 * place, code must read the property again after a reset to see the new entries.
 */
package app.registration.injectors

import zw.co.ecocashremit.ui.customer.registration.SectionsIdentifier
import zw.co.ecocashremit.za.production.R

/**
 * As a Kotlin object, this has one instance that is created on first access and lasts as long as
 * the process. Any change a caller makes to an item's fields stays visible on every later read
 * until the matching reset function is called. Both properties are typed as read-only List,
 * although their values are built with mutableListOf.
 */
object RegistrationSectionsProvider {
/**
 * Starting state: all five sections incomplete, Customer Details and Select Product active.
 * destinationIdentifier stores SectionsIdentifier ordinals, so reordering that enum changes these
 * values.
 */
var fullSectionList: List<CustomerRegistrationItem> = mutableListOf(
        CustomerRegistrationItem(
            destinationName = "Customer Details",
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_registrationDetailsScreenFragment,
            destinationIdentifier = SectionsIdentifier.CUSTOMER.ordinal,
            isActive = true
        ),
        CustomerRegistrationItem(
            destinationName = SectionsIdentifier.ADLA_PRODUCT.title,
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_dorlaVelFragment,
            destinationIdentifier = SectionsIdentifier.ADLA_PRODUCT.ordinal,
            isActive = true
        ),
        CustomerRegistrationItem(
            destinationName = "Proof of Identification",
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_registrationImageCaptureScreenFragment,
            destinationIdentifier = SectionsIdentifier.PROOF_ID.ordinal,
            isActive = false
        ),
        CustomerRegistrationItem(
            destinationName = "Selfie",
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_registrationSelfieImageCaptureScreenFragment,
            destinationIdentifier = SectionsIdentifier.PROOF_SELFIE.ordinal,
            isActive = false
        ),
        CustomerRegistrationItem(
            destinationName = "Zendetro Beneficiaries (Optional)",
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_zendetroRegistrationFragment,
            destinationIdentifier = SectionsIdentifier.ZENDETRO.ordinal,
            isActive = false
        )
    )
    /**
     * Private setter makes this file the only place that can replace the list;
     * resetFullSectionList does so.
     */
    private set

/**
 * Details and ID are complete, Selfie is absent and Zendetro is the active item. With three
 * entries, indexes differ from fullSectionList, e.g. Zendetro is at 2 here and 3 there.
 */
var completedSectionList: List<CustomerRegistrationItem> = mutableListOf(
        CustomerRegistrationItem(
            destinationName = "Customer Details",
            isComplete = true,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_registrationDetailsScreenFragment,
            destinationIdentifier = SectionsIdentifier.CUSTOMER.ordinal,
            isActive = false
        ),
        CustomerRegistrationItem(
            destinationName = "Proof of Identification",
            isComplete = true,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_registrationImageCaptureScreenFragment,
            destinationIdentifier = SectionsIdentifier.PROOF_ID.ordinal,
            isActive = false
        ),
        CustomerRegistrationItem(
            destinationName = "Zendetro Beneficiaries (Optional)",
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_zendetroRegistrationFragment,
            destinationIdentifier = SectionsIdentifier.ZENDETRO.ordinal,
            isActive = true
        )
    )
    /**
     * Only code in this file can replace the list; resetCompletedSectionList does so.
     */
    private set

/**
 * Builds new item instances rather than flipping flags, because var fields on the shared items may
 * have been changed. Entries repeat the initializer above, so the two must be edited together.
 */
internal fun resetFullSectionList() {
    // Assigning a new list leaves any reference taken earlier pointing at the old list and its old
    // items, so holders of the previous value do not see the reset. After this call, indexes 0 and
    // 1 are active and incomplete, while indexes 2 to 4 are inactive, and the Zendetro entry sits
    // at index 4. The destinationIdentifier values come from SectionsIdentifier ordinals when this
    // runs, so they follow that enum's current order.
    fullSectionList = mutableListOf(
        CustomerRegistrationItem(
            destinationName = "Customer Details",
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_registrationDetailsScreenFragment,
            destinationIdentifier = SectionsIdentifier.CUSTOMER.ordinal,
            isActive = true
        ),
        CustomerRegistrationItem(
            destinationName = SectionsIdentifier.ADLA_PRODUCT.title,
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_dorlaVelFragment,
            destinationIdentifier = SectionsIdentifier.ADLA_PRODUCT.ordinal,
            isActive = true
        ),
        CustomerRegistrationItem(
            destinationName = "Proof of Identification",
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_registrationImageCaptureScreenFragment,
            destinationIdentifier = SectionsIdentifier.PROOF_ID.ordinal,
            isActive = false
        ),
        CustomerRegistrationItem(
            destinationName = "Selfie",
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_registrationSelfieImageCaptureScreenFragment,
            destinationIdentifier = SectionsIdentifier.PROOF_SELFIE.ordinal,
            isActive = false
        ),
        CustomerRegistrationItem(
            destinationName = "Zendetro Beneficiaries (Optional)",
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_zendetroRegistrationFragment,
            destinationIdentifier = SectionsIdentifier.ZENDETRO.ordinal,
            isActive = false
        )
    )
}

/**
 * Same duplication as resetFullSectionList: entries must match the completedSectionList
 * initializer.
 */
internal fun resetCompletedSectionList() {
    // After this call, the list has three new items. Index 0 (Customer Details) and index 1 (Proof
    // of Identification) are complete and inactive, and index 2 (Zendetro) is incomplete and the
    // only active entry. As with resetFullSectionList, code that kept the old list keeps the old
    // items, and only reads of completedSectionList made after this call return the rebuilt
    // entries.
    completedSectionList = mutableListOf(
        CustomerRegistrationItem(
            destinationName = "Customer Details",
            isComplete = true,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_registrationDetailsScreenFragment,
            destinationIdentifier = SectionsIdentifier.CUSTOMER.ordinal,
            isActive = false
        ),
        CustomerRegistrationItem(
            destinationName = "Proof of Identification",
            isComplete = true,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_registrationImageCaptureScreenFragment,
            destinationIdentifier = SectionsIdentifier.PROOF_ID.ordinal,
            isActive = false
        ),
        CustomerRegistrationItem(
            destinationName = "Zendetro Beneficiaries (Optional)",
            isComplete = false,
            destinationId = R.id.action_registrationSectionsScreenFragment_to_zendetroRegistrationFragment,
            destinationIdentifier = SectionsIdentifier.ZENDETRO.ordinal,
            isActive = true
        )
    )
}
}
