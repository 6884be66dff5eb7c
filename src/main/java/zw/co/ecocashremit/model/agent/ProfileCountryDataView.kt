/*
 * Carries a country reference's type and id through a Parcel as two strings, written and read in
 * the same order.
 */
package zw.co.ecocashremit.model.agent

import android.os.Parcel
import android.os.Parcelable

data class ProfileCountryDataView(
    val type: String,
    val id: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileCountryDataView> {
        /**
         * Both strings are unwrapped with !!, so a null in either position fails with
         * NullPointerException instead of producing a partial object.
         */
        override fun createFromParcel(parcel: Parcel): ProfileCountryDataView {
            return ProfileCountryDataView(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProfileCountryDataView?> {
            return arrayOfNulls(size)
        }
    }
}
