/*
 * Holds cycle options typed as Any, so callers must cast before use.
 */
package dalbetix

data class DalbeTixCycleOptions(
    var cycleOptions: Any
)
