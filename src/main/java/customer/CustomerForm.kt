package customer

import zw.co.ecocashremit.MainActivity

/**
 * The customer details of the registration in progress, as saved by the details screen and read
 * back when that screen is reopened or the registration is resumed. Fields are plain fields, so
 * Java callers read them directly.
 */
class CustomerForm {
    @JvmField var userId: String = ""
    @JvmField var userStatus: String = ""
    @JvmField var email: String = ""
    @JvmField var firstName: String = ""
    @JvmField var middleName: String = ""
    @JvmField var surname: String = ""
    @JvmField var phone: String = ""
    @JvmField var phonePrefix: String = ""
    @JvmField var idNumber: String = ""
    @JvmField var address1: String = ""
    @JvmField var address2: String = ""
    @JvmField var city: String = ""
    @JvmField var postalCode: String = ""
    @JvmField var occupation: String = ""
    @JvmField var nationality: String = ""
    @JvmField var nationalityId: String = ""
    @JvmField var countryId: String = ""
    @JvmField var countryName: String = ""
    @JvmField var county: String = ""
    @JvmField var gender: String? = null
    @JvmField var dob: String? = null
    @JvmField var idDocumentId: String? = null
    @JvmField var createWallet: Boolean = false
    @JvmField var provinceIndex: Int = 0
    @JvmField val sectionsCompleted = BooleanArray(MainActivity.EWZRemitCompletedSectionType.values().size)

    companion object {
        /**
         * The form of the registration in progress. Like the section lists, it lives as long as the
         * process, so a new MainActivity still finds an unfinished registration.
         */
        @JvmStatic
        var current = CustomerForm()

        /** Starts an empty form once the registration has reached its last step. */
        @JvmStatic
        fun initForm() {
            current = CustomerForm()
        }
    }
}
