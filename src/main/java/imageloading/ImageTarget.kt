package imageloading

import android.view.View
import app.ui.target.Target2

/**
 * Limits Target2 to View subtypes and adds no members of its own.
 */
interface ImageTarget<T : View>: Target2<T> {

}
