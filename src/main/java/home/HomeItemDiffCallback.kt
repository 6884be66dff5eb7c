package home

import androidx.recyclerview.widget.DiffUtil

/**
 * Tiles are the same item when they lead to the same destination under the same name.
 */
object HomeItemDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem) =
        oldItem.destinationId == newItem.destinationId && oldItem.destinationName == newItem.destinationName

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem) = oldItem == newItem
}
