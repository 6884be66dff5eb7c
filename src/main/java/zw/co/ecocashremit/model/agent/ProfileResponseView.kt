/*
 * Wraps one ProfileDataView so it can cross Android Parcel boundaries, adding nothing of its own.
 * Writing and reading both hand off to the wrapped value's parcel code, so the two sides stay in
 * step only while ProfileDataView's write and creator agree.
 */
package zw.co.ecocashremit.model.agent

import android.os.Parcel
import android.os.Parcelable

data class ProfileResponseView(
        val data: ProfileDataView)
    : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header or null marker is written, so the parcel holds only what ProfileDataView
        // writes.
        data.writeToParcel(parcel, flags)
    }

    class ProfileResponseParcelCreator : Parcelable.Creator<ProfileResponseView> {
        override fun createFromParcel(parcel: Parcel): ProfileResponseView {
            // Reads through ProfileDataView's creator, mirroring the delegated write above.
            return ProfileResponseView(ProfileDataView.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ProfileResponseView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileResponseView> = ProfileResponseParcelCreator()
    }
}
