package app.ui.target

import android.view.View

/**
 * A Target2 bound to a view of type T, with clear() as the only member added here.
 */
public interface ViewTarget<T : View> : Target2<T> {

    public fun clear()
}
