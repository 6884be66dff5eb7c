/*
 * Parcels a nationality reference as type and id strings, written and read in that order.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

/**
 * The "countries" default applies only to direct construction; createFromParcel always passes the
 * type read from the parcel.
 */
data class NationalityDataView(
    val type: String = "countries",
    val id: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NationalityDataView> {
        override fun createFromParcel(parcel: Parcel): NationalityDataView {
            return NationalityDataView(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NationalityDataView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            writeString(id)
        }
    }

}
