/*
 * Parcelable holder of thirteen optional values, one per document kind. They are written and read
 * as boxed values, so nulls survive the Parcel. writeToParcel and createFromParcel must keep the
 * same field order.
 */
package zw.co.ecocashremit.model.response.customer

import android.os.Parcel
import android.os.Parcelable

/**
 * One optional slot per document kind of the customer's files; each travels as a nullable value.
 */
data class CustomerFileView(
    val si: Int?, val ap: Int?, val sp: Int?, val sl: Int?, val fp: Int?, val bi: Int?, val et: Int?,
    val ub: Int?, val ll: Int?, val at: Int?, val bs: Int?, val ps: Int?, val sf: Int?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CustomerFileView> {
        /**
         * readValue gives back null for a written null, and the cast to Int? keeps it.
         */
        private fun read(parcel: Parcel) = parcel.readValue(Int::class.java.classLoader) as Int?

        override fun createFromParcel(parcel: Parcel): CustomerFileView {
            // Values are read in writeToParcel's order, si through sf, which is also the
            // constructor's parameter order.
            return CustomerFileView(
                read(parcel), read(parcel), read(parcel), read(parcel), read(parcel), read(parcel), read(parcel),
                read(parcel), read(parcel), read(parcel), read(parcel), read(parcel), read(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomerFileView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(si, ap, sp, sl, fp, bi, et, ub, ll, at, bs, ps, sf).forEach { parcel.writeValue(it) }
    }
}
