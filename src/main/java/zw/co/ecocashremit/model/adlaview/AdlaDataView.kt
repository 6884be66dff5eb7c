/*
 * A Parcelable data entry that holds product attributes, an optional id and a type that defaults
 * to "product_change_requests". writeToParcel and DataCreator must handle the fields in the same
 * order.
 */
package zw.co.ecocashremit.model.adlaview

import android.os.Parcel
import android.os.Parcelable

data class AdlaDataView(
    val attributes: AdlaAttributesView,
    val id: String? = null,
    val type: String = "product_change_requests"
) : Parcelable {
   class DataCreator() : Parcelable.Creator<AdlaDataView> {
       override fun createFromParcel(parcel: Parcel): AdlaDataView {
           // Fields are read in the order writeToParcel writes them: the attributes' string, then
           // the nullable id, then the type. Changing the order on either side gives each field
           // the wrong value.
           return AdlaDataView(
               attributes = AdlaAttributesView.CREATOR.createFromParcel(parcel),
               id = parcel.readString(),
               type = parcel.readString()!!
           )

       }

       override fun newArray(size: Int): Array<AdlaDataView?> {
           return arrayOfNulls(size)
       }
   }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        attributes.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
       @JvmField
       val CREATOR: Parcelable.Creator<AdlaDataView> = DataCreator()
   }
}
