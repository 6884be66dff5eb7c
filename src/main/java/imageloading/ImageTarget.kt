package imageloading

import android.view.View
import coil.target.ViewTarget

/**
 * Limits ViewTarget to View subtypes and adds no members of its own.
 */
interface ImageTarget<T : View>: ViewTarget<T> {

}
