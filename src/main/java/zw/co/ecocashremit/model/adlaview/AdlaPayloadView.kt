/*
 * A Parcelable wrapper around one AdlaDataView. It writes nothing of its own, so its parcel form
 * is the inner data's form, and PayloadCreator passes the parcel to AdlaDataView.CREATOR.
 */
package zw.co.ecocashremit.model.adlaview

import android.os.Parcel
import android.os.Parcelable

data class AdlaPayloadView(
   val data: AdlaDataView
) : Parcelable {

   class PayloadCreator() : Parcelable.Creator<AdlaPayloadView> {
       override fun createFromParcel(parcel: Parcel): AdlaPayloadView {
          // No header is read first, which matches writeToParcel.
          return  AdlaPayloadView(AdlaDataView.CREATOR.createFromParcel(parcel))

       }

       override fun newArray(size: Int): Array<AdlaPayloadView?> {
           return arrayOfNulls(size)
       }
   }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object {
       @JvmField
       val CREATOR: Parcelable.Creator<AdlaPayloadView> = PayloadCreator()
   }
}
