/*
 * Shows the fixed ReferralsHomeItems.items as a two-column grid through HomeButtonAdapter. A tap
 * calls onHomeItemClicked, which navigates to that item's destinationId.
 */
package zw.co.ecocashremit.ui.referrals_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.referrals.HomeButtonAdapter
import app.referrals.ReferralsHome
import app.referrals.ReferralsHomeItems
import zw.co.ecocashremit.za.production.R

/**
 * The referrals menu: one tile per ReferralsHomeItems entry, each opening its action.
 */
class ReferralsHomeScreenFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_screen_home, container, false)

        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_services)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        // The adapter only reports which item was clicked; navigation stays in this fragment
        // through the method reference.
        val adapter = HomeButtonAdapter(::onHomeItemClicked)
        adapter.submitList(ReferralsHomeItems.items)
        recyclerView.adapter = adapter

        return view
    }

    private fun onHomeItemClicked(item: ReferralsHome) {
        // destinationId must be a destination or action reachable from this screen in the nav
        // graph, or navigate throws.
        findNavController().navigate(item.destinationId)
    }
}
