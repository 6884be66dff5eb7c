/*
 * Carries four nullable pagination strings through an Android Parcel. writeToParcel writes them in
 * declaration order, and the CREATOR companion rebuilds an instance by reading them back in that
 * same order.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class PaginationAttributesView(
        val first: String?,
        val last: String?,
        val next: String?,
        val prev: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(last)
        parcel.writeString(next)
        parcel.writeString(prev)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaginationAttributesView> {
        override fun createFromParcel(parcel: Parcel): PaginationAttributesView {
            // The four reads are positional and must match the write order first, last, next,
            // prev. Reordering either side silently swaps values between fields.
            return PaginationAttributesView(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PaginationAttributesView?> {
            return arrayOfNulls(size)
        }
    }
}
