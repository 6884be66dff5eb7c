package zw.co.ecocashremit.data.model.commision

import j5.a_2

/**
 * Typed Any and mutable, so callers must check the runtime type before use.
 */
data class CycleOptionsEntity(
    @a_2(name = "cycle_options") var cycle_options: Any
)
