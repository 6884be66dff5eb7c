package app.referrals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import f1.c_2
import imageloader.a_2
import zw.co.ecocashremit.za.production.R

/**
 * Renders referral tiles from ReferralsHome items and hands a clicked tile's item to
 * onHomeItemClicked.
 */
class HomeButtonAdapter(
    val onHomeItemClicked: (ReferralsHome) -> Unit
) : ListAdapter<ReferralsHome, HomeButtonAdapter.HomeButtonHolder>(HomeItemDiffCallback) {

    inner class HomeButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageIcon: ImageView = itemView.findViewById(R.id.image_icon)
        private val labelTitle: TextView = itemView.findViewById(R.id.label_title)

        fun bind(item: ReferralsHome) {
            labelTitle.text = item.destinationName
            // Build a load request for the icon drawable and hand it to the image loader
            val imageLoader = a_2.b()
            val requestBuilder = c_2(imageIcon.context, imageLoader.a()).v(item.icon)
            requestBuilder.w(imageIcon)
            imageLoader.b(requestBuilder.u())
        }

        /**
         * setOnClickListener replaces any earlier listener, so a recycled holder never reports the
         * item it showed before.
         */
        fun bindClickListener(item: ReferralsHome){
            itemView.setOnClickListener {
                onHomeItemClicked(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeButtonHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still applies its layout params.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.component_home_recycler_button, parent, false)
        return HomeButtonHolder(itemView)
    }

    override fun onBindViewHolder(holder: HomeButtonHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
        holder.bindClickListener(item)
    }
}
