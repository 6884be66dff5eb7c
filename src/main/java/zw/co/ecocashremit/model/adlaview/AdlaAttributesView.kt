/*
 * Wraps a single product string as a Parcelable so it can be put in Android bundles and intents;
 * the CREATOR rebuilds it by reading back the one string that writeToParcel writes.
 */
package zw.co.ecocashremit.model.adlaview

import android.os.Parcel
import android.os.Parcelable

data class AdlaAttributesView(
    val product: String
) : Parcelable {
    class AttributesCreator() : Parcelable.Creator<AdlaAttributesView> {
        override fun createFromParcel(parcel: Parcel): AdlaAttributesView {
            // The !! throws a NullPointerException if the string read at this position is null.
            return AdlaAttributesView(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AdlaAttributesView?> {
            return arrayOfNulls(size)

        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdlaAttributesView> = AttributesCreator()
    }
}
