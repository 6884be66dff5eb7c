package app.imageloading

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toFile
import java.io.File

/**
 * Turns file URIs into File objects. handles declines file URIs under the asset folder.
 */
class FileUriLoader : ModelLoader<Uri, File> {

    override fun handles(data: Uri): Boolean {
        // Only file URIs whose first path segment is present and not the asset folder
        return data.scheme == ContentResolver.SCHEME_FILE &&
            data.pathSegments.firstOrNull().let { it != null && it != "android_asset" }
    }

    override fun resolve(data: Uri): File {
        return data.toFile()
    }
}
