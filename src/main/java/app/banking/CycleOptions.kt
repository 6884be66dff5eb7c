/*
 * Holds cycle_options as a mutable Any, so readers must check its type before use.
 */
package app.banking

data class CycleOptions(
    var cycle_options: Any
)
