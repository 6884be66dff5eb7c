/*
 * Parcels a page of customers: an optional list of records followed by pagination links and
 * metadata. writeToParcel and CREATOR share one layout (a presence flag, a count, the records,
 * then links and meta), so changing either side alone misreads everything after it.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class GetCustomersResponseView(
    val data: List<CustomerDataView>?,
    val links: PaginationAttributesView,
    val meta: PaginationMetaDataView
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GetCustomersResponseView> {
        override fun createFromParcel(parcel: Parcel): GetCustomersResponseView {
            // A flag of 0 means the list was null; any other value means a count and that many
            // records follow.
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<CustomerDataView>(size)
                for (i in 0 until size) {
                    items.add(CustomerDataView.CREATOR.createFromParcel(parcel))
                }
                items
            }

            val links = PaginationAttributesView.CREATOR.createFromParcel(parcel)
            val meta = PaginationMetaDataView.CREATOR.createFromParcel(parcel)

            return GetCustomersResponseView(
                data,
                links,
                meta
            )
        }

        override fun newArray(size: Int): Array<GetCustomersResponseView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For two customers the parcel holds 1, 2, both records, links and meta; an empty list
        // writes 1, 0 and reads back as an empty list, not null.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        links.writeToParcel(parcel, flags)
        meta.writeToParcel(parcel, flags)
    }
}
