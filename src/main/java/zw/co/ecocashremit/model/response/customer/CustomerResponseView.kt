/*
 * Wraps one customer record for parcelling and hands both writing and reading to CustomerDataView,
 * so its parcel layout is exactly that record's layout with nothing added.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class CustomerResponseView(
    val data: CustomerDataView
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CustomerResponseView> {
        override fun createFromParcel(parcel: Parcel): CustomerResponseView {
            // Reads only the nested record, matching writeToParcel, which writes nothing else.
            return CustomerResponseView(
                CustomerDataView.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomerResponseView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }
}
