/*
 * Keeps cycle_options typed Any, so Moshi fills it with generic maps, lists, strings, numbers or
 * booleans.
 */
package zw.co.ecocashremit.data.model.response.family

import com.squareup.moshi.Json

data class DalbeTixCycleOptionsEntity(
        @Json(name = "cycle_options")                var cycle_options: Any
)
