/*
 * Parses any string into a Uri and, through the interface default, accepts every input.
 */
package app.imageloading

import android.net.Uri

class StringUriLoader : ModelLoader<String, Uri> {

    override fun resolve(data: String): Uri = Uri.parse(data)
}
