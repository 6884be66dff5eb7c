/*
 * Carries one customer record across an Android Parcel: writeToParcel writes type, id, attributes,
 * then relationships, and CREATOR reads them back in that same order from one shared parcel
 * position, so reordering either side alone breaks the other.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class CustomerDataView(
    val type: String,
    val id: String?,
    val attributes: CustomerAttributesView,
    val relationships: RelationshipView,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CustomerDataView> {
        override fun createFromParcel(parcel: Parcel): CustomerDataView {
            return CustomerDataView(
                parcel.readString()!!,
                parcel.readString(),
                CustomerAttributesView.CREATOR.createFromParcel(parcel),
                RelationshipView.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomerDataView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            // id may be null and is read back as null by readString, unlike type, which the reader
            // takes with !!.
            writeString(id)
            attributes.writeToParcel(this, flags)
            relationships.writeToParcel(this, flags)
        }
    }
}
