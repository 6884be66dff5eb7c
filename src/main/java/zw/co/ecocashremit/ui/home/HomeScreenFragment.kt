/*
 * Shows the home screen's service tiles in a two-column grid and turns each tap into a navigation
 * action or a host-activity call. onAttach runs injection and captures the host as an
 * ActivityTracker, and onCreateView builds the list with onHomeItemClicked as the click handler.
 */
package zw.co.ecocashremit.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import home.HomeAdapter
import home.HomeItem
import home.items
import injection.FragmentInjector
import tracking.ActivityTracker
import zw.co.ecocashremit.viewmodel.CustomerStateViewModel
import zw.co.ecocashremit.za.production.R

class HomeScreenFragment : Fragment() {

    /**
     * Scoped to the main_nav graph, so fragments in that graph share one instance.
     */
    private val viewModel: CustomerStateViewModel by navGraphViewModels(R.id.main_nav)

    lateinit var listener: ActivityTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
        // The host activity must implement ActivityTracker, or this cast throws
        // ClassCastException.
        listener = requireActivity() as ActivityTracker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_screen_home, container, false)

        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_services)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        val adapter = HomeAdapter(::onHomeItemClicked)
        adapter.submitList(items)
        recyclerView.adapter = adapter

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onHomeItemClicked(item: HomeItem) {
        when {
            // Must come before the generic nonzero branch: this id is nonzero too, so swapping the
            // branches would navigate without the bundle.
            item.destinationId == R.id.action_homeScreenFragment_to_registrationSectionsScreenFragment -> {
                // Opens the registration flow in registration mode, not upgrade mode.
                val bundle = bundleOf("isRegistration" to true, "isUpgrade" to false)
                findNavController().navigate(item.destinationId, bundle)
            }
            item.destinationId != 0 -> {
                findNavController().navigate(item.destinationId)
            }
            // Items without a destination are handled by the host activity
            else -> listener.onLogoutRequested()
        }
    }

}
