/*
 * Shows CustomerRegistrationItem rows in a RecyclerView through ListAdapter, which diffs submitted
 * lists with RegistrationItemDiffCallback. Each bind sets the title, a Complete or Incomplete
 * label and a badge icon chosen from isComplete. It then attaches a click listener that passes the
 * row's item to the callback given at construction. Icons are loaded through Coil's image loader.
 */
package app.registration.injectors

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.LoadRequestBuilder

import zw.co.ecocashremit.za.production.R

class RegistrationItemAdapter(
    onRegistrationItemClicked: (item: CustomerRegistrationItem) -> Unit,
) : ListAdapter<CustomerRegistrationItem, RegistrationItemAdapter.RegistrationItemViewHolder>(
    RegistrationItemDiffCallback
) {
    /**
     * Kept as a property so the inner view holder can reach the constructor callback.
     */
    val onItemClicked: (item: CustomerRegistrationItem) -> Unit = onRegistrationItemClicked

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegistrationItemViewHolder {
        val layoutInflator: LayoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflator.inflate(R.layout.component_register_screen_list_item, parent, false)
        return RegistrationItemViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: RegistrationItemViewHolder,
        position: Int
    ) {
        val currentItem = getItem(position)
        holder.bindItem(currentItem)
        // The listener is set again on every bind, so a recycled holder reports its current item,
        // not the one it showed before.
        holder.bindClickListener(currentItem)
    }

    inner class RegistrationItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val itemTitle: TextView = itemView.findViewById(R.id.label_title)
        private val itemInfo: TextView = itemView.findViewById(R.id.label_info)
        private val itemIcon: ImageView = itemView.findViewById(R.id.image_icon)

        /**
         * SetTextI18n is suppressed because the labels are hard-coded English literals rather than
         * string resources.
         */
        @SuppressLint("SetTextI18n")
        fun bindItem(
            item: CustomerRegistrationItem
        ) {
            itemTitle.text = item.destinationName
            // Set before the branch so the Zendetro row can overwrite it.
            itemInfo.text = if(item.isComplete) "Complete" else "Incomplete"

            // Bind icon
            itemIcon.loadIcon(item.imageIcon)

            // The Zendetro row is recognised by its navigation action id, not isComplete. It
            // keeps the icon loaded from item.imageIcon and shows no badge background.
            if (item.destinationId == R.id.action_registrationSectionsScreenFragment_to_zendetroRegistrationFragment) {
                itemInfo.text = "Add Zendetro Beneficiaries"
                itemIcon.background = null
            } else {
                // For other rows, isComplete picks both background and drawable: complete gets the
                // completed badge and a tick, incomplete gets no background and an arrow. That
                // drawable is then loaded after the item.imageIcon request made above.
                val imageId = if(item.isComplete) {
                    itemIcon.background = ContextCompat.getDrawable(itemIcon.context, R.drawable.bg_register_list_item_badge_completed)
                    R.drawable.icon_list_item_badge_tick
                } else {
                    // The background is cleared because a recycled holder may still carry the
                    // completed badge from an earlier row.
                    itemIcon.background = null
                    R.drawable.icon_list_item_badge_arrow
                }

                // Bind icon
                itemIcon.loadIcon(imageId)
            }
        }

        fun bindClickListener(item: CustomerRegistrationItem) {
            itemView.setOnClickListener { onItemClicked.invoke(item) }
        }
    }
}

// Loads a drawable resource into the view through the shared image loader
private fun ImageView.loadIcon(resId: Int) {
    // The request targets this view, so the drawable is set on it once loading finishes.
    val imageLoader = Coil.imageLoader(context)
    val request = LoadRequestBuilder(context).data(resId)
    request.target(this)
    imageLoader.execute(request.build())
}
