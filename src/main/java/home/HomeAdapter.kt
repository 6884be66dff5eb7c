/*
 * Shows the home menu as a RecyclerView list with one inflated button row per HomeItem, showing
 * its name and icon. Taps are reported through the onHomeItemClicked callback passed to the
 * constructor. ListAdapter holds the list and compares items with HomeItemDiffCallback, while
 * onBindViewHolder looks up the item at a position, binds its views and sets its click listener.
 */
package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.api.load

import zw.co.ecocashremit.za.production.R

class HomeAdapter(val onHomeItemClicked: (item: HomeItem) -> Unit) :
    ListAdapter<HomeItem, HomeAdapter.ItemViewHolder>(HomeItemDiffCallback) {
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: HomeItem) {

            labelView.text = item.destinationName
            imageView.load(item.icon)
        }

        /**
         * This replaces any earlier listener on the reused row view, so a recycled holder reports
         * only the item most recently bound to it.
         */
        fun setClickListener(item: HomeItem) {
            itemView.setOnClickListener {
                onHomeItemClicked(item)
            }
        }

        private val imageView: ImageView = itemView.findViewById(R.id.image_icon)
        private val labelView: TextView = itemView.findViewById(R.id.label_title)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return ItemViewHolder(
            layoutInflater.inflate(
                R.layout.component_home_recycler_button,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
        holder.setClickListener(item)
    }
}
