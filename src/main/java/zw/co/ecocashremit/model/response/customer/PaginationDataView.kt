/*
 * Carries three integers, page, pages and count, through a Parcel. writeToParcel and
 * CREATOR.createFromParcel are a matched pair that use one fixed order.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class PaginationDataView(
        val page: Int,
        val pages: Int,
        val count: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page)
        parcel.writeInt(pages)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaginationDataView> {
        override fun createFromParcel(parcel: Parcel): PaginationDataView {
            // Reads must follow the order page, pages, count used by writeToParcel.
            // PaginationMetaDataView also relies on these three ints coming first in its parcel.
            return PaginationDataView(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<PaginationDataView?> {
            return arrayOfNulls(size)
        }
    }
}
