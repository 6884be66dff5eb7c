package dorlavel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import expand.ExpandListener
import zw.co.ecocashremit.widgets.ExpandableLinearLayout
import zw.co.ecocashremit.za.production.R

/**
 * Adapter class for the expandable list for ADLA Partner Products
 * @param onClick method that handles the onClick event
 * @param dorlaVel List of products to show in the list
 * @param acceptedIndex position of the product shown as accepted
 * @param pendingIndex position of the product shown as pending
 */
class AdlaProductAdapter (val onClick: (AdlaProduct) -> Unit, val dorlaVel: List<AdlaProduct>,private val acceptedIndex: Int, private val pendingIndex: Int) :
        RecyclerView.Adapter<AdlaProductAdapter.ProductViewHolder>() {


    private var expandedIndex: Int = 0 //to remember the expanded position in list

    //Holds the views of one product item
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var headingTextView: TextView = itemView.findViewById(R.id.heading_text_view)
        private var statusTextView: TextView = itemView.findViewById(R.id.status_text_view)
        var expandableView: ExpandableLinearLayout = itemView.findViewById(R.id.expandableView)
        private var descriptionTextView: TextView = itemView.findViewById(R.id.product_description_text_view)
        private var proceedButton: Button = itemView.findViewById(R.id.btn_proceed)

        private val expandListener: ExpandListener = object: ExpandListener{ //to get the current expanded index
            override fun onExpandStart() {}

            override fun onExpandFinished() {
                // Read when the animation ends; RecyclerView returns NO_POSITION if the holder was
                // detached in the meantime.
                expandedIndex = adapterPosition
            }

        }
        //setting the expandListener on the expandable view
        init {
            expandableView.setExpandListener(expandListener)
        }

        fun bind(product: AdlaProduct, isAccepted: Boolean, isPending: Boolean){
            headingTextView.text =  product.productName
            descriptionTextView.text = product.productDescription

            // acceptedIndex is checked first, so if both indexes match one position the row shows
            // Accepted.
            if (isAccepted) {
                proceedButton.visibility = View.GONE
                statusTextView.visibility = View.VISIBLE
                statusTextView.text = "Accepted"
            } else if (!isPending) {
                statusTextView.visibility = View.GONE
                proceedButton.visibility = View.VISIBLE
                // Only rows that are neither accepted nor pending get the proceed listener; a row
                // bound later as accepted or pending hides the button instead.
                proceedButton.setOnClickListener{ onProceedClick(this@AdlaProductAdapter, product, it)}
            } else {
                proceedButton.visibility = View.GONE
                statusTextView.visibility = View.VISIBLE
                statusTextView.text = "Pending"
            }

            itemView.setOnClickListener{ onToggleExpand(this@ProductViewHolder, this@AdlaProductAdapter, it)}
        }

        private fun onProceedClick(adapter: AdlaProductAdapter, product: AdlaProduct, view: View) {
            adapter.onClick(product)
        }

        private fun onToggleExpand(viewHolder: ProductViewHolder, adapter: AdlaProductAdapter, view: View) {
            // A row being laid out or animated has no adapter position yet.
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            if (viewHolder.expandableView.isExpanded) {
                viewHolder.expandableView.setExpanded(false)
                viewHolder.expandableView.toggleAnimation()
                // The flag lives on the product, not the holder, so onBindViewHolder can restore
                // this row's state after recycling.
                adapter.dorlaVel[viewHolder.adapterPosition].isExpanded = false
            } else {
                viewHolder.expandableView.setExpanded(true)
                adapter.dorlaVel[viewHolder.adapterPosition].isExpanded = true
                viewHolder.expandableView.toggleAnimation()
            }
        }
    }

    //count of items in the list
    override fun getItemCount(): Int {
        return dorlaVel.size
    }

    //initalising the views

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product_expandable, parent, false));

    }


    //update the view with the current objects in the list
    override fun onBindViewHolder(viewHolder: ProductViewHolder, postion: Int) {
        // A position matching neither index, for example when both are -1, gets the proceed
        // button.
        viewHolder.bind(dorlaVel[postion], acceptedIndex == postion, pendingIndex == postion)

        //to collapse the previously expanded view on adapter reset
        if (dorlaVel[postion].isExpanded) {
            // Visibility is set here as well, since a recycled holder may still carry another
            // row's expanded view.
            viewHolder.expandableView.visibility = View.VISIBLE
            viewHolder.expandableView.setExpanded(true)
        } else {
            viewHolder.expandableView.visibility = View.GONE
            viewHolder.expandableView.setExpanded(false)

        }
    }
}
