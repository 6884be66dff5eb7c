/*
 * Carries six integer counts and moves them through an Android Parcel as six consecutive ints. A
 * parcel stores no field names, so the order in writeToParcel and the order of reads in the
 * creator must match exactly.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

data class CountByStatusView(
        val A : Int,
        val B : Int,
        val D : Int,
        val H : Int,
        val P : Int,
        val X : Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fixed order is A, B, D, H, P, X; reordering these lines without reordering the reads
        // would swap values silently.
        parcel.writeInt(A)
        parcel.writeInt(B)
        parcel.writeInt(D)
        parcel.writeInt(H)
        parcel.writeInt(P)
        parcel.writeInt(X)
    }

    class CountByStatusParcelCreator : Parcelable.Creator<CountByStatusView> {
        override fun createFromParcel(parcel: Parcel): CountByStatusView {
            // Kotlin evaluates arguments left to right, so the first readInt fills A and the sixth
            // fills X, matching the write order.
            return CountByStatusView(parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()

            )
        }

        override fun newArray(size: Int): Array<CountByStatusView?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountByStatusView> = CountByStatusParcelCreator()
    }
}
