/*
 * Models an image load outcome as either success, with a memory-cache flag, or error.
 */
package imageloading

import android.graphics.drawable.Drawable

sealed class ImageResult {

    class Success(private val drawable: Drawable?, private val isMemoryCache: Boolean) : ImageResult()

    class Error(private val drawable: Drawable?): ImageResult()
}
