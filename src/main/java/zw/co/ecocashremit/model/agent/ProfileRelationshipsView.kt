/*
 * Carries a profile's country relationship through a Parcel by passing the same Parcel to
 * ProfileCountryView in both directions. Only the country's type and id strings are written or
 * read.
 */
package zw.co.ecocashremit.model.agent

import android.os.Parcel
import android.os.Parcelable

data class ProfileRelationshipsView(
    val country: ProfileCountryView): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        country.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileRelationshipsView> {
        override fun createFromParcel(parcel: Parcel): ProfileRelationshipsView {
            return ProfileRelationshipsView(ProfileCountryView.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ProfileRelationshipsView?> {
            return arrayOfNulls(size)
        }
    }
}
