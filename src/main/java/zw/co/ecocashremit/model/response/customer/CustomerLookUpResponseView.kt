/*
 * Wraps a lookup data object for parcelling and adds nothing of its own, handing both writing and
 * reading wholly to CustomerLookUpDataView.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class CustomerLookUpResponseView(
    val data: CustomerLookUpDataView
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CustomerLookUpResponseView> {
        override fun createFromParcel(parcel: Parcel): CustomerLookUpResponseView {
            return CustomerLookUpResponseView(
                CustomerLookUpDataView.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomerLookUpResponseView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header is written, so this parcel's layout is identical to that of a bare
        // CustomerLookUpDataView.
        data.writeToParcel(parcel, flags)
    }
}
