/*
 * Holds a profile resource's type, id, attributes and relationships, and parcels them as one flat
 * sequence: two strings, then the attribute fields, then the country's type and id. Nested objects
 * write straight into the same Parcel without length or type markers, so reading works only if
 * each createFromParcel consumes exactly what its writeToParcel produced.
 */
package zw.co.ecocashremit.model.agent

import android.os.Parcel
import android.os.Parcelable

data class ProfileDataView(
    val type: String,
    val id: String,
    val attributes: ProfileAttributesView,
    val relationships: ProfileRelationshipsView): Parcelable {

    /**
     * This write order must match the constructor argument order in createFromParcel below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        attributes.writeToParcel(parcel, flags)
        relationships.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileDataView> {
        override fun createFromParcel(parcel: Parcel): ProfileDataView {
            return ProfileDataView(
                parcel.readString()!!,
                parcel.readString()!!,
                ProfileAttributesView.createFromParcel(parcel),
                ProfileRelationshipsView.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProfileDataView?> {
            return arrayOfNulls(size)
        }
    }
}
