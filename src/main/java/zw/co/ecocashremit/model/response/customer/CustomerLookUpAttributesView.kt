/*
 * Parcels a single existence flag for a lookup result, storing the Boolean as an Int through
 * writeInt and readInt.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class CustomerLookUpAttributesView(val exists: Boolean) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CustomerLookUpAttributesView> {
        override fun createFromParcel(parcel: Parcel): CustomerLookUpAttributesView {
            return CustomerLookUpAttributesView(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CustomerLookUpAttributesView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True becomes 1 and false becomes 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (exists) 1 else 0)
    }

}
