/*
 * Holds one home menu entry: label, drawable icon and optional destination id.
 */
package home

import androidx.annotation.DrawableRes

data class HomeItem(
    val destinationName: String,
    @DrawableRes val icon: Int,
    val destinationId: Int = 0
)
