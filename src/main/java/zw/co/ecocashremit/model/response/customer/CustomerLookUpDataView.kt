/*
 * Parcels a lookup result as id, type, then the nested existence attributes, and CREATOR reads
 * them in that same order, handing the attributes segment to CustomerLookUpAttributesView's own
 * CREATOR on the same parcel.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class CustomerLookUpDataView (
    val id: String,
    val type: String,
    val attributes: CustomerLookUpAttributesView
 ): Parcelable{
    companion object CREATOR : Parcelable.Creator<CustomerLookUpDataView> {
        override fun createFromParcel(parcel: Parcel): CustomerLookUpDataView {
            return CustomerLookUpDataView(
                parcel.readString()!!,
                parcel.readString()!!,
                CustomerLookUpAttributesView.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomerLookUpDataView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(id)
            writeString(type)
            attributes.writeToParcel(this, flags)
        }
    }


}
