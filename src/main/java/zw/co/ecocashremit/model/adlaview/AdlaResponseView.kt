/*
 * A Parcelable wrapper around one AdlaDataView, with the same shape as AdlaPayloadView.
 * writeToParcel hands off to the inner data, and ResponseCreator rebuilds it through
 * AdlaDataView.CREATOR.
 */
package zw.co.ecocashremit.model.adlaview

import android.os.Parcel
import android.os.Parcelable

data  class AdlaResponseView(
        val data: AdlaDataView
): Parcelable {

    class ResponseCreator() : Parcelable.Creator<AdlaResponseView> {
            override fun createFromParcel(parcel: Parcel): AdlaResponseView {
                return AdlaResponseView(AdlaDataView.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AdlaResponseView?> {
            return arrayOfNulls(size)
            }

    }

    /**
     * Writes no tag of its own, so a parcel from this class and one from AdlaPayloadView hold the
     * same bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
       data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdlaResponseView> = ResponseCreator()
    }
}
