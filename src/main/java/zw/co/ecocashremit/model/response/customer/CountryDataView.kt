/*
 * Holds a type tag and an id and parcels them as two strings, type first and then id. The creator
 * reads them back in the same order and rejects nulls.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class CountryDataView(
        val type : String = "countries",
        val id : String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
    }

    class CountryDataParcelCreator : Parcelable.Creator<CountryDataView> {
        override fun createFromParcel(parcel: Parcel): CountryDataView {
            // Each !! throws if readString returns null, which can happen for a parcel not
            // produced by the writeToParcel above.
            return CountryDataView(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CountryDataView?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryDataView> = CountryDataParcelCreator()
    }
}
