package app.registration.injectors

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same section when they open the same destination.
 */
object RegistrationItemDiffCallback : DiffUtil.ItemCallback<CustomerRegistrationItem>() {
    override fun areItemsTheSame(oldItem: CustomerRegistrationItem, newItem: CustomerRegistrationItem) =
        oldItem.destinationIdentifier == newItem.destinationIdentifier

    override fun areContentsTheSame(oldItem: CustomerRegistrationItem, newItem: CustomerRegistrationItem) =
        oldItem == newItem
}
