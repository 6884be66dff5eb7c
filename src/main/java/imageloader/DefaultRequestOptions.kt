/*
 * Bundles the values an image request falls back to: the coroutine dispatcher (IO unless given),
 * transition callback, precision, hardware and RGB565 bitmap flags, and placeholder, error and
 * fallback drawables. It is a plain class with hand-written equals, hashCode and toString that
 * each cover all eight properties, so instances holding equal values behave alike as map keys.
 */
package imageloader

import android.graphics.drawable.Drawable
import coil.size.Precision
import imageloading.ImageResultCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Default values for image request options. */
class DefaultRequestOptions(
        val dispatcher: CoroutineDispatcher = Dispatchers.IO,
        val transition: ImageResultCallback? = null,
        val precision: Precision = Precision.AUTOMATIC,
        val allowHardware: Boolean = true,
        val allowRgb565: Boolean = false,
        val placeholder: Drawable? = null,
        val error: Drawable? = null,
        val fallback: Drawable? = null
) {

    /**
     * Drawables and the callback are compared with ==, so unless their classes override equals,
     * two options holding separate drawable objects count as different.
     */
    override fun equals(other: Any?): Boolean = this === other ||
            other is DefaultRequestOptions &&
            dispatcher.equals(other.dispatcher) &&
            transition == other.transition &&
            precision.equals(other.precision) &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            placeholder == other.placeholder &&
            error == other.error &&
            fallback == other.fallback

    /**
     * Uses the 31-multiplier pattern in equals' field order, with null as 0 and booleans as 1 or
     * 0; e.g. allowHardware true gives 31*r+1.
     */
    override fun hashCode(): Int {
        var result = dispatcher.hashCode()
        result = 31 * result + (transition?.hashCode() ?: 0)
        result = 31 * result + precision.hashCode()
        result = 31 * result + (if (allowHardware) 1 else 0)
        result = 31 * result + (if (allowRgb565) 1 else 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (fallback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "DefaultRequestOptions(" +
            "dispatcher=$dispatcher, " +
            "transition=$transition, " +
            "precision=$precision, " +
            "allowHardware=$allowHardware, " +
            "allowRgb565=$allowRgb565, " +
            "placeholder=$placeholder, " +
            "error=$error, " +
            "fallback=$fallback)"
}
