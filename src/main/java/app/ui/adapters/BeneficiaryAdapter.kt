/*
 * Shows a fixed list of beneficiaries in a RecyclerView, with one row per entry showing first and
 * last name. The list is read by index on each bind and never changed here, so the row count
 * always equals its size.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beneficiary.model.BeneficiaryDataView
import zw.co.ecocashremit.za.production.R

class BeneficiaryAdapter(private val list: List<BeneficiaryDataView>) :
    RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryViewHolder>() {

    override fun getItemCount(): Int {

        return list.size
    }

    override fun onBindViewHolder(holder: BeneficiaryViewHolder, position: Int) {

        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeneficiaryViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself, and passing parent
        // still gives the row its layout params.
        return BeneficiaryViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_beneficiary, parent, false))
    }

    inner class BeneficiaryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val fullName = itemView.findViewById<TextView>(R.id.tvFullName)

        @SuppressLint("SetTextI18n")
        fun bind(beneficiaryDataView: BeneficiaryDataView) {

            // Joins first and last name with one space, so "Ann" and "Lee" show as "Ann Lee".
            fullName.text = "${beneficiaryDataView.attributes.firstName} ${beneficiaryDataView.attributes.lastName}"
        }
    }
}
