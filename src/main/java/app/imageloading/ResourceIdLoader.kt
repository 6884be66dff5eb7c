/*
 * Lets an integer resource id act as an image source: handles checks that the id exists in the
 * context's resources, and resolve turns the id into an android.resource URI.
 */
package app.imageloading

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri

internal class ResourceIdLoader(
    private val context: Context
) : ModelLoader<Int, Uri> {

    override fun handles(data: Int) = context.hasResource(data)

    override fun resolve(data: Int) = context.toUri(data)

    /**
     * A missing id throws NotFoundException, and this method returns false instead.
     */
    private fun Context.hasResource(data: Int): Boolean {
        return try {
            resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    private fun Context.toUri(data: Int): Uri {
        return Uri.parse(buildString {
            append(ContentResolver.SCHEME_ANDROID_RESOURCE)
            append("://")
            append(packageName)
            append('/')
            append(data)
        })
    }
}
