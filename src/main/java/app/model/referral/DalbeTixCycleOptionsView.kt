/*
 * Holds the cycle options typed as Any, so their shape is not checked at compile time.
 */
package app.model.referral

data class DalbeTixCycleOptionsView(
    var cycleOptions: Any
)
