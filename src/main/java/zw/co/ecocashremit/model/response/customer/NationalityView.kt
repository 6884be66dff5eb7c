/*
 * Parcels an optional nationality reference by writing a presence flag before the nested data, so
 * a missing value round-trips as null rather than reaching the nested reader.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class NationalityView(
    val data: NationalityDataView?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NationalityView> {
        override fun createFromParcel(parcel: Parcel): NationalityView {
            return NationalityView(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    NationalityDataView.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<NationalityView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

}
