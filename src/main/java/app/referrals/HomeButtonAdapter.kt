/*
 * Shows referral menu entries as a list of buttons, each with an icon and a title. ListAdapter
 * diffs submitted lists with HomeItemDiffCallback, onCreateViewHolder inflates the button layout,
 * and onBindViewHolder fills a holder and then wires its click to the callback passed in the
 * constructor.
 */
package app.referrals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.LoadRequestBuilder
import zw.co.ecocashremit.za.production.R

class HomeButtonAdapter(
    val onHomeItemClicked: (ReferralsHome) -> Unit
) : ListAdapter<ReferralsHome, HomeButtonAdapter.HomeButtonHolder>(HomeItemDiffCallback) {

    inner class HomeButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageIcon: ImageView = itemView.findViewById(R.id.image_icon)
        private val labelTitle: TextView = itemView.findViewById(R.id.label_title)

        /**
         * The icon is a drawable resource id, which Coil loads into the image view each time the
         * row is bound.
         */
        fun bind(item: ReferralsHome) {
            labelTitle.text = item.destinationName
            // Build a load request for the icon drawable and hand it to the image loader
            val imageLoader = Coil.imageLoader(imageIcon.context)
            val requestBuilder = LoadRequestBuilder(imageIcon.context).data(item.icon)
            requestBuilder.target(imageIcon)
            imageLoader.execute(requestBuilder.build())
        }

        fun bindClickListener(item: ReferralsHome){
            // The listener is replaced on every bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener {
                onHomeItemClicked(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeButtonHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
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
