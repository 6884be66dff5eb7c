/*
 * Picks a country from one of two server lists. newInstance stores listName and type as arguments,
 * onCreate gets CountryViewModel from the injected factory, and onViewCreated picks the fetch by
 * listName and observes it. The progress bar follows LOADING. SUCCESS fills the list with a
 * DialogListAdapter carrying the type, and ERROR shows the message in a toast.
 */
package zw.co.ecocashremit.controllers.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.authHeader
import app.dialog.DialogListAdapter
import app.injection.ViewModelFactory
import app.prefs.SessionPreferences
import injection.FragmentInjector
import javax.inject.Inject
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.country.CountryViewModel
import zw.co.ecocashremit.za.production.R

/**
 * Lists the countries of one list and lets the agent pick one. A tap posts a CountryPickedEvent
 * (through DialogListAdapter) carrying the type this dialog was opened with; the screen that
 * opened it dismisses it.
 */
class CountryPickDialog : DialogFragment() {

    /**
     * Set by FragmentInjector in onAttach, before onCreate uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var countryViewModel: CountryViewModel

    companion object {
        /**
         * listName "all_countries" lists every country, "sending_countries" the countries money is
         * sent from.
         */
        @JvmStatic
        fun newInstance(listName: String, type: Int): CountryPickDialog {
            val fragment = CountryPickDialog()
            // Kept as arguments, not fields, so they survive the dialog being recreated.
            fragment.arguments = bundleOf("listName" to listName, "type" to type)
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        countryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CountryViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_country_pick, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_countries)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A missing type reads as 0 and is passed on to the adapter unchanged.
        val type = requireArguments().getInt("type")
        val token = authHeader(SessionPreferences(requireContext()).getApplicationToken())
        // Any other listName, null included, falls through to fetchCountries.
        val countries = if (requireArguments().getString("listName") == "all_countries")
            countryViewModel.fetchAllCountries(token) else countryViewModel.fetchCountries(token)
        // Each new view starts a fresh fetch. Results are delivered only while that view's
        // lifecycle is active.
        countries.observe(viewLifecycleOwner, Observer { result ->
            progressBar.visibility = if (result.status == ResourceState.LOADING) View.VISIBLE else View.GONE
            if (result.status == ResourceState.SUCCESS) {
                // A SUCCESS result must carry data here. Its inner list goes to a new adapter,
                // which replaces the previous one.
                recyclerView.adapter = DialogListAdapter(requireContext(), result.data!!.data, type)
            } else if (result.status == ResourceState.ERROR) {
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
        })
    }
}
