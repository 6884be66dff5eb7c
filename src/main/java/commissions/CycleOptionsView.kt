/*
 * Holds cycle options as an untyped, reassignable value that accepts any shape.
 */
package commissions

data class CycleOptionsView(
        var cycle_options: Any
)
