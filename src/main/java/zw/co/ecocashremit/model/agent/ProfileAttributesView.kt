/*
 * Moves a profile's attribute set through an Android Parcel and back, one field at a time in a
 * fixed order. writeToParcel and createFromParcel must stay in lockstep because the Parcel carries
 * no field names, so reordering, adding or dropping a property on one side shifts every later
 * read. email, code and firstName are unwrapped with !! when read, so a null in those positions
 * throws NullPointerException.
 */
package zw.co.ecocashremit.model.agent

import android.os.Parcel
import android.os.Parcelable

data class ProfileAttributesView(
    val email: String,
    val code: String,
    val firstName: String,
    val middleName: String?,
    val lastName: String?,
    val mobile: List<String>?,
    val gender: String?,
    val birthDate: String?,
    val postcode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val county: String?,
    val street: String?,
    val buildingNo: String?,
    val flat: String?,
    val userType: Int?,
    val status: String?,
    val subStatus: String?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(code)
        parcel.writeString(firstName)
        parcel.writeString(middleName)
        parcel.writeString(lastName)
        // writeStringList pairs with createStringArrayList on the read side, so a null mobile list
        // comes back as null rather than as an empty list.
        parcel.writeStringList(mobile)
        parcel.writeString(gender)
        parcel.writeString(birthDate)
        parcel.writeString(postcode)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(city)
        parcel.writeString(county)
        parcel.writeString(street)
        parcel.writeString(buildingNo)
        parcel.writeString(flat)
        // A presence flag precedes the value; only 0 is written for null
        if (userType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userType)
        }
        parcel.writeString(status)
        parcel.writeString(subStatus)
    }

    /**
     * Returning 0 declares that none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileAttributesView> {
        override fun createFromParcel(parcel: Parcel): ProfileAttributesView {
            // The userType argument reads the flag first and reads the value only when the flag is
            // nonzero: flag 1 then 7 yields 7, while flag 0 yields null and leaves the next read
            // at status.
            return ProfileAttributesView(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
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
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProfileAttributesView?> {
            return arrayOfNulls(size)
        }
    }
}
