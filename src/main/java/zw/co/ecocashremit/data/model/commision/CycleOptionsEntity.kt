/*
 * Holds the meta "cycle_options" value, typed Any so its shape is not fixed here.
 */
package zw.co.ecocashremit.data.model.commision

import com.squareup.moshi.Json

data class CycleOptionsEntity(
    @Json(name = "cycle_options") var cycle_options: Any
)
