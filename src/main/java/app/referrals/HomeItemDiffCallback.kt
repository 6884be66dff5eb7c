package app.referrals

import androidx.recyclerview.widget.DiffUtil

/**
 * Tiles are the same item when they lead to the same action.
 */
object HomeItemDiffCallback : DiffUtil.ItemCallback<ReferralsHome>() {
    override fun areItemsTheSame(oldItem: ReferralsHome, newItem: ReferralsHome) =
        oldItem.destinationId == newItem.destinationId

    override fun areContentsTheSame(oldItem: ReferralsHome, newItem: ReferralsHome) =
        oldItem == newItem
}
