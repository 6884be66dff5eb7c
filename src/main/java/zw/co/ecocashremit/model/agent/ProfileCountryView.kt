/*
 * Wraps one ProfileCountryDataView and hands the same Parcel to that object's write and create
 * methods. It adds no header of its own, so its bytes in the Parcel are exactly those of the inner
 * data.
 */
package zw.co.ecocashremit.model.agent

import android.os.Parcel
import android.os.Parcelable

data class ProfileCountryView(
    val data: ProfileCountryDataView): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileCountryView> {
        /**
         * Reading starts at the Parcel's current position, so the caller must be where the
         * matching writeToParcel began.
         */
        override fun createFromParcel(parcel: Parcel): ProfileCountryView {
            return ProfileCountryView(
                ProfileCountryDataView.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProfileCountryView?> {
            return arrayOfNulls(size)
        }
    }
}
