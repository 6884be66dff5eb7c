package app.image

import android.graphics.Bitmap
import coil.bitmappool.BitmapPool
import coil.size.Size

/**
 * A transformation of a [Bitmap].
 */
internal interface BitmapTransformation {
    /**
     * Returns an identifier for this transformation. */
    fun getKey(): String

    /**
     * Returns a transformed [Bitmap] for the input [Bitmap].
     */
    suspend fun transform(
      pool: BitmapPool,
      input: Bitmap,
      size: Size
    ): Bitmap
}
