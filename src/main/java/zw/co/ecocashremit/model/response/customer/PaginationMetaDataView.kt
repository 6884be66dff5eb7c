/*
 * Flattens a pagination record and an optional count view into one Parcel rather than nesting
 * them. The three pagination ints come first, then a 0/1 marker, then the count fields only when
 * the marker is 1.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class PaginationMetaDataView(
        val pagination: PaginationDataView,
        val countByStatus: CountByStatusView?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        pagination.writeToParcel(parcel, flags)
        // A leading 0/1 marks whether the optional count view follows
        if (countByStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            countByStatus.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaginationMetaDataView> {
        override fun createFromParcel(parcel: Parcel): PaginationMetaDataView {
            // Arguments are evaluated in order, so the pagination ints are consumed before the
            // marker. For example, a null countByStatus leaves three ints followed by 0, which
            // yields null here and reads nothing more.
            return PaginationMetaDataView(
                    PaginationDataView.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CountByStatusView.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PaginationMetaDataView?> {
            return arrayOfNulls(size)
        }
    }
}
