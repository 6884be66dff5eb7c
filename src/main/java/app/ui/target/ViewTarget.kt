package app.ui.target

import android.view.View

/**
 * A Coil view target bound to a view of type T, with clear() as the only member added here.
 */
public interface ViewTarget<T : View> : coil.target.ViewTarget<T> {

    public fun clear()
}
