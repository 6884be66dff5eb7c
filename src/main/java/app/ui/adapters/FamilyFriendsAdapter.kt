/*
 * Lists family and friends records, with each row showing the full name, a status text looked up
 * from the stored status symbol, and a code. onBindViewHolder fills the texts and then wires a row
 * click to the caller's onItemClicked callback, which receives that row's FamilyView.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.findStatusBySymbol
import app.model.referral.FamilyView
import zw.co.ecocashremit.za.production.R

class FamilyFriendsAdapter(
    private val context: Context,
    private val list: List<FamilyView>,
    val onItemClicked: (FamilyView) -> Unit
) : RecyclerView.Adapter<FamilyFriendsAdapter.FamilyFriendsViewHolder>() {

    override fun getItemCount(): Int {

        return list.size
    }

    override fun onBindViewHolder(holder: FamilyFriendsViewHolder, position: Int) {

        val currentItem = list[position]

        with(holder) {

            bindCustomer(currentItem)
            // Set again on every bind because holders are reused, so this replaces the listener
            // left from the row's previous item and a click reports the item now shown.
            bindClickListener(currentItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyFriendsViewHolder {

        return FamilyFriendsViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_family_and_friends, parent, false))
    }

    inner class FamilyFriendsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvName: TextView = itemView.findViewById(R.id.tvFullName)
        private val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        private val tvCode: TextView = itemView.findViewById(R.id.tvCustomerCode)

        fun bindCustomer(item: FamilyView) {

            tvName.text = "${item.attributes.first_name} ${item.attributes.last_name}"
            // user_status must be non-null here, because !! throws a NullPointerException when it
            // is null.
            tvStatus.text = findStatusBySymbol(item.attributes.user_status!!)
            tvCode.text = item.attributes.code
        }

        fun bindClickListener(item: FamilyView) {

            this.itemView.setOnClickListener {

                onItemClicked(item)
            }
        }
    }
}
