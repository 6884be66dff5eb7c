/*
 * Shows the user's referred family and friends in a list, with a spinner to narrow the list to one
 * commission cycle. At view creation the fragment asks FamilyViewModel for all cycles and routes
 * each Resource it emits through handleResource, which switches the progress, list and empty
 * views. Each successful response also rebuilds the spinner from its meta cycle options. Picking a
 * spinner entry other than the placeholder parses that entry's label into a start value and
 * fetches again. Tapping a row passes the member's details to the details screen by navigation.
 */
package zw.co.ecocashremit.ui.referrals_ui

import app.ui.adapters.FamilyFriendsAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.authHeader
import injection.FragmentInjector
import app.model.referral.FamilyAndFriendsResponseView
import app.model.referral.FamilyView
import filter.FilterParams
import app.injection.ViewModelFactory
import javax.inject.Inject
import app.prefs.SessionPreferences
import resource.Resource
import tracking.ActivityTracker
import zw.co.ecocashremit.MainActivity
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.family.FamilyViewModel
import zw.co.ecocashremit.za.production.R

class FamilyAndFriendsListFragment : Fragment() {

    companion object

    /**
     * Filled by FragmentInjector in onAttach; initViewModel in onCreate depends on it already
     * being set.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var familyViewModel: FamilyViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyState: ImageView
    private var accessToken: String? = null
    private var secureStorage: SessionPreferences? = null
    /**
     * The start value for a cycle fetch is held in startDate, and pageNumber is not read in this
     * class.
     */
    private var pageNumber: Int = 1
    private var reportFilter: FilterParams = FilterParams()
    lateinit var listener: ActivityTracker
    private lateinit var startDate: String
    private lateinit var endDate: String
    private var isFirstLoad:Boolean = true
    /**
     * Counts cycle-option rebuilds made while isFirstLoad is false.
     */
    private var cycleRefreshCount: Int = 0
    /**
     * Size of cyclePeriods after parsing, including the placeholder entry, so three cycle options
     * give 4.
     */
    private var cyclePeriodCount: Int = 0

    /**
     * Maps each cycle's first element to its second, plus a placeholder that maps to itself.
     */
    private lateinit var cyclePeriods: HashMap<String, String>
    /**
     * Spinner labels in spinner order, where index 0 is the placeholder, so a spinner position
     * indexes straight into this list.
     */
    private lateinit var cyclePeriodsList: ArrayList<String>
    private lateinit var cyclesAdapter :ArrayAdapter<String>
    private lateinit var spinnerCycles : Spinner
    private var cycleSelectionEnabled: Boolean = true
    private var selectedCycleIndex = 0
    private lateinit var txtResultsPeriod: TextView

    private var savedStartDate: String? = null
    private var savedEndDate: String? = null


    private fun loadAllCycles(){
        txtResultsPeriod.text = "Results for all cycles"
        // An empty start date asks for every cycle; the result goes through the same
        // handleResource as a single-cycle fetch.
        familyViewModel.fetchFamily(accessToken!!, "").observe(viewLifecycleOwner, Observer {
            it?.let {
                handleResource(resource = it)
            }
        })
    }

    private fun loadCyclePeriod(startDate: String){
        // Each call registers another observer on whatever fetchFamily returns, tied to the view
        // lifecycle.
        familyViewModel.fetchFamily(accessToken!!,startDate).observe(viewLifecycleOwner, Observer {
            it?.let {
                handleResource(resource = it)
            }
        })
    }

    private fun redirectToPasswordReset(){
        (activity as MainActivity).navigateToPasswordReset()
    }

    private fun parseCycleOptions(resource: Resource<FamilyAndFriendsResponseView>) {

        try {

            // Any failed cast, null meta or short item throws into the catch below, which only
            // logs, so the spinner keeps its previous adapter.
            val options = resource.data?.meta?.cycle_options as ArrayList<Any>

            cyclePeriods = hashMapOf()
            cyclePeriodsList = arrayListOf()

            cyclePeriods["-- Select cycle period --"] = "-- Select cycle period --"
            cyclePeriodsList.add("-- Select cycle period --")

            for (index in 0 until options.size) {

                // Each option is taken as a list of at least two strings, where element 0 is the
                // start key and element 1 is the label shown.
                val item = options[index] as ArrayList<String>

                val start = item[0]
                val end   = item[1]

                cyclePeriods[start] = end
                cyclePeriodsList.add(end)

            }

            if(!isFirstLoad){
                cycleRefreshCount++
            }

            cyclePeriodCount = cyclePeriods.size

            // context!! throws if the fragment is detached by the time a response arrives.
            cyclesAdapter = ArrayAdapter(context!!,
                android.R.layout.simple_spinner_item,
                cyclePeriodsList)
            spinnerCycles.adapter = cyclesAdapter

        }catch (e: Exception){

            Log.e("Parse Error", e.toString())

        }

    }

    @SuppressLint("SetTextI18n")
    private fun handleResource(resource: Resource<FamilyAndFriendsResponseView>) {
        when (resource.status) {
            ResourceState.SUCCESS -> {
                showListState()
                // A null data list leaves the list state and any earlier adapter in place; an
                // empty list switches to the empty state.
                makeRecyclerAdapter(resource.data?.data)

                // The !! throws if meta or pagination is absent, and this happens before
                // parseCycleOptions runs.
                val pageCount = resource.data?.meta?.pagination!!.pages
                val currentPage = resource.data?.meta?.pagination!!.page

                // Runs on every success, including cycle fetches, so the spinner adapter is
                // replaced each time.
                parseCycleOptions(resource)

            }
            ResourceState.LOADING -> {
                showLoadingState()
            }
            ResourceState.ERROR -> {
                showErrorState()
                if (resource.message != null) {
                    Log.e("AGENT_REPORT", resource.message)
                    // This one server message is matched exactly; any other non-null message is
                    // shown to the user as it is, and a null message only changes the views.
                    if(resource.message == "password_reset_needed") {
                        Toast.makeText(
                            activity,
                            "You do not have permission to perform this action. You must set new password.",
                            Toast.LENGTH_LONG
                        ).show()
                        // The cast requires the host activity to be MainActivity.
                        redirectToPasswordReset()
                    }
                    else{
                        Toast.makeText(context, resource.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun initViewModel() {
        familyViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(FamilyViewModel::class.java)
    }

    private fun showEmptyState() {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.VISIBLE
    }

    /**
     * Shows the same views as showEmptyState.
     */
    private fun showErrorState() {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.VISIBLE
    }

    private fun showLoadingState() {
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.GONE
    }

    private fun showListState() {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        emptyState.visibility = View.GONE
    }

    private fun makeRecyclerAdapter(clientData: List<FamilyView>?) {
        if (clientData != null) {
            if (clientData.isNotEmpty()) {
                // A new adapter and layout manager are made on each successful load rather than
                // updated in place.
                val adapter = FamilyFriendsAdapter(context!!, clientData, ::onItemClicked)
                recyclerView.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                recyclerView.adapter = adapter
            } else
                showEmptyState()
        }
    }

    private fun onItemClicked(item: FamilyView) {
        val bundle = bundleOf(
            "name" to (item.attributes.first_name+" "+item.attributes.last_name),
            "status" to item.attributes.user_status,
            "date" to (item.attributes.date_joined),
            "mobile" to ("+"+item.attributes.mobile.get(0)+item.attributes.mobile.get(1)),
            "commission" to (item.attributes.commission))
        findNavController().navigate(R.id.action_familyAndFriendsListFragment_to_familyAndFriendsDetailsFragment, bundle)
    }

    private fun applyCycleSelection(startDate: String, endDate: String){
        // selectedCycleIndex must be set before this call, because the label is read from it.
        txtResultsPeriod.text = "Results for selected cycle period ${cyclePeriodsList[selectedCycleIndex]}"
        this.startDate = startDate
        this.endDate = endDate
        // Only the start value is sent; endDate is stored but not passed to the fetch.
        loadCyclePeriod(this.startDate)
    }

    override fun onResume() {
        super.onResume()
        // Reports the resume time so the host activity can decide whether to refresh.
        listener.onRefreshCheck(System.currentTimeMillis())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before onCreate, which builds the view model from the injected
        // factory.
        FragmentInjector.inject(this)
        // The host activity must implement ActivityTracker or this cast throws.
        listener = requireActivity() as ActivityTracker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            savedStartDate = it.getString(savedStartDate)
            savedEndDate   = it.getString(savedEndDate)
        }
        // Needs a context, so this step relies on onAttach having already run.
        secureStorage = SessionPreferences(context!!)
        // The request header is built once here and reused for every fetch, through accessToken!!.
        accessToken = authHeader(secureStorage!!.getApplicationToken())
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every view is bound before loadAllCycles, because handleResource can change their
        // visibility as soon as the observer fires.
        val view = inflater.inflate(R.layout.fragment_screen_family_and_friends_list, container, false)
        recyclerView = view.findViewById(R.id.recycler_report)
        progressBar = view.findViewById(R.id.progressBar)
        spinnerCycles = view.findViewById(R.id.spinnerCyclesList)
        emptyState = view.findViewById(R.id.emptyStateImageView)
        txtResultsPeriod = view.findViewById(R.id.txtResultPeriod)

        loadAllCycles()

        spinnerCycles.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // Position 0 is the placeholder, so selecting it, including when a new adapter is
                // set, does not start a fetch.
                if(position == 0){
                    // Do nothing
                }
                else{

                    try{
                        cycleSelectionEnabled = false
                        this@FamilyAndFriendsListFragment.selectedCycleIndex = position

                        var nextCycle = ""
                        if ("ZA" == "ZA") {
                            Log.e("Selected Item", cyclePeriodsList[position])
                            // For a label "A/B/C - rest", splitting on " - " keeps "A/B/C" and
                            // splitting that on "/" gives [A, B, C]. The next line then makes
                            // "C-B".
                            val cycle = cyclePeriodsList[position].split(" - ")[0].split("/")
                            Log.e("Cycle", cycle.toString())
                            nextCycle = "${cycle[2]}-${cycle[1]}"

                        }else{
                            Log.e("Selected Item", cyclePeriodsList[position])
                            val cycle = cyclePeriodsList[position].split(" - ")[0].split(" ")
                            Log.e("Cycle", cycle.toString())
                            // For a label "A B - rest", this branch would give "A-B".
                            nextCycle = "${cycle[0]}-${cycle[1]}"
                        }

                        Log.e("Next Cycle", nextCycle)
                        applyCycleSelection(startDate = nextCycle, endDate = "")

                    }catch (e1: Exception){
                        // Any parse failure, such as a label with too few "/" parts, is shown as a
                        // toast and no fetch is made.
                        Toast.makeText(context, e1.toString(), Toast.LENGTH_LONG).show()
                    }

                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
