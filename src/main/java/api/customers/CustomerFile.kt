/*
 * Holds thirteen nullable integer values under two-letter names, any of which may be absent; it
 * has no behaviour of its own.
 */
package api.customers

data class CustomerFile(
        val SI: Int?,
        val SL: Int?,
        val FP: Int?,
        val AP: Int?,
        val ET: Int?,
        val BI: Int?,
        val SP: Int?,
        val UB: Int?,
        val LL: Int?,
        val AT: Int?,
        val BS: Int?,
        val PS: Int?,
        val SF: Int?
)
