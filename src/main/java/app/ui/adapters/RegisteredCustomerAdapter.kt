/*
 * Lists registered customers with name, status text, code and a round avatar, and opens a detail
 * screen when a row is tapped. Each bind sets the texts, replaces the click listener, and starts a
 * Glide image load into the row's ImageView using the adapter's context.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.common.findStatusBySymbol
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import zw.co.ecocashremit.model.response.customer.CustomerDataView
import zw.co.ecocashremit.za.production.R

class RegisteredCustomerAdapter(
    private val context: Context,
    private val list: List<CustomerDataView>
) : RecyclerView.Adapter<RegisteredCustomerAdapter.RegisteredCustomerViewHolder>() {

    override fun getItemCount(): Int {

        return list.size
    }

    override fun onBindViewHolder(holder: RegisteredCustomerViewHolder, position: Int) {

        holder.bind(list[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RegisteredCustomerViewHolder {

        return RegisteredCustomerViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_registered_customer, parent, false))
    }

    inner class RegisteredCustomerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val name = itemView.findViewById<TextView>(R.id.tvUserName)
        private val status = itemView.findViewById<TextView>(R.id.tvStatus)
        private val code = itemView.findViewById<TextView>(R.id.tvUserCode)
        private val image = itemView.findViewById<ImageView>(R.id.imgPerson)

        fun bind(item: CustomerDataView) {

            // The joined name, such as "Ann Lee", is both shown and used to build the avatar
            // request, so the two always match.
            val fullName = "${item.attributes.firstName} ${item.attributes.lastName}"
            name.text = fullName
            // userStatus must be non-null here, because !! throws when it is null.
            status.text = findStatusBySymbol(item.attributes.userStatus!!)
            code.text = item.attributes.code
            // A row opens the customer's details
            itemView.setOnClickListener {
                // Uses the NavController that owns the clicked view to open
                // displayCustomerScreenFragment, passing the item under the key "customer".
                // bundleOf accepts only types a Bundle can hold, such as Parcelable or
                // Serializable, and throws for others.
                it.findNavController().navigate(R.id.displayCustomerScreenFragment, bundleOf("customer" to item))
            }

            // Load an avatar generated from the customer's full name
            Glide
                .with(context)
                .load("https://ui-avatars.com/api/?name=$fullName")
                .apply(
                    RequestOptions()
                        .circleCrop()
                )
                .into(image)
        }
    }
}
