/*
 * Flattens a country view and an optional nationality view into one Parcel. The country's fields
 * come first, followed by a 0/1 marker, then the nationality fields only if one is present.
 * createFromParcel reads back the same sequence.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class RelationshipView(
        val country: CountryView,
        val id_nationality: NationalityView?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        country.writeToParcel(parcel, flags)
        // A leading 0/1 marks whether the optional nationality view follows
        if (id_nationality == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            id_nationality.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelationshipView> {
        override fun createFromParcel(parcel: Parcel): RelationshipView {
            // The country is read before the marker because its fields precede the marker in the
            // parcel. Reading the marker first would misalign every later read.
            return RelationshipView(
                    CountryView.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NationalityView.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RelationshipView?> {
            return arrayOfNulls(size)
        }
    }
}
