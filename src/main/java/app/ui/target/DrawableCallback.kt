/*
 * Reports a drawable load's start, success or error; only the success drawable is non-null.
 */
package app.ui.target

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun onSuccess(result: Drawable)
    fun onError(error: Drawable?)
    fun onStart(placeholder: Drawable?)
}
