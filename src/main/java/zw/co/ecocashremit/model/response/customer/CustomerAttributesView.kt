/*
 * Carries a customer's profile attributes and moves them between Android components by flattening
 * them into a Parcel and rebuilding them from one. writeToParcel writes the fields in a fixed
 * order and CREATOR.createFromParcel reads them back by position in that same order, so the two
 * must always change together. Booleans travel as ints, and the nullable isEditable and files are
 * each preceded by an int that marks whether a value follows.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

/**
 * The "-" defaults apply only when a caller omits an argument; createFromParcel passes every
 * argument, so a null string that was written comes back as null, not "-".
 */
data class CustomerAttributesView(val code: String?, val email: String? = "-", val firstName: String? = "-",
                                  val middleName: String? = "-", val lastName: String? = "-", val mobile: MutableList<String>?,
                                  val userStatus: String? = "-", val userSubStatus: String? = "-",
                                  val emailVerified: Boolean, val phoneVerified: Boolean, val gender: String? = "-",
                                  val birthDate: String? = "-", val idVerificationType: String? = "-", val postcode: String? = "-",
                                  val addressLine1: String? = "-", val addressLine2: String? = "-", val city: String? = "-",
                                  val county: String? = "-", val street: String? = "-", val buildingNo: String? = "-",
                                  var mobileWalletAutoCreate: Boolean, val flat: String? = "-", val occupation: String? = "-",
                                  val isEditable: Boolean?, val dateJoined: String? = "-", val idDocumentNumber: String? = "-",
                                  val files: CustomerFileView?, val mobileWalletMsisdn: String? = "-"
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(middleName)
        parcel.writeString(lastName)
        // createStringArrayList is its matching read, and a null list comes back as null.
        parcel.writeStringList(mobile)
        parcel.writeString(userStatus)
        parcel.writeString(userSubStatus)
        // true is written as 1 and false as 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (emailVerified) 1 else 0)
        parcel.writeInt(if (phoneVerified) 1 else 0)
        parcel.writeString(gender)
        parcel.writeString(birthDate)
        parcel.writeString(idVerificationType)
        parcel.writeString(postcode)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(city)
        parcel.writeString(county)
        parcel.writeString(street)
        parcel.writeString(buildingNo)
        parcel.writeInt(if (mobileWalletAutoCreate) 1 else 0)
        parcel.writeString(flat)
        parcel.writeString(occupation)
        // Presence flag first, then the value
        if (isEditable == null) {
            parcel.writeInt(0)
        } else {
            // For example, false writes 1 then 0 and the reader returns false, while null writes a
            // single 0 so the reader consumes only one int here.
            parcel.writeInt(1)
            parcel.writeInt(if (isEditable) 1 else 0)
        }
        parcel.writeString(dateJoined)
        parcel.writeString(idDocumentNumber)
        if (files == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // files is written inline through its own writeToParcel, with no class name, so the
            // reader must call CustomerFileView.CREATOR directly at this same position.
            files.writeToParcel(parcel, flags)
        }
        parcel.writeString(mobileWalletMsisdn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerAttributesView> {
        /**
         * Each read must line up with the matching write in writeToParcel; one read out of order
         * shifts every later value onto the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): CustomerAttributesView {
            return CustomerAttributesView(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) CustomerFileView.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls that the framework fills in.
         */
        override fun newArray(size: Int): Array<CustomerAttributesView?> {
            return arrayOfNulls(size)
        }
    }

}
