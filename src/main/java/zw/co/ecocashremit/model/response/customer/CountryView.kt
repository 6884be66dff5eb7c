/*
 * Wraps one CountryDataView for Android parcelling. Both directions delegate to the inner value,
 * so the parcel carries just the two strings that CountryDataView writes.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class CountryView (
        val data : CountryDataView
        ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No extra data or null marker is added, so this and a bare CountryDataView give identical
        // parcels.
        data.writeToParcel(parcel, flags)
    }

    class CountryParcelCreator : Parcelable.Creator<CountryView> {
        override fun createFromParcel(parcel: Parcel): CountryView {
            // Reuses CountryDataView's creator, keeping reads in step with the delegated write.
            return CountryView(CountryDataView.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CountryView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryView> = CountryParcelCreator()
    }
}
