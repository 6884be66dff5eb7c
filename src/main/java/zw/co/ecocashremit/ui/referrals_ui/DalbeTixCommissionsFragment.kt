/*
 * Shows a referral commission report and lets the user narrow it to one commission cycle. onCreate
 * builds the view model through the injected factory and reads the auth header. onCreateView
 * registers the LiveData observer, binds the views and requests the all-cycles report. Every
 * report arrives in handleSummaryState, which fills the count and commission texts and rebuilds
 * the cycle spinner from the report's cycle options. Picking a cycle turns its label into a date
 * string and refetches through loadResults, so the same observer repaints the screen.
 */
package zw.co.ecocashremit.ui.referrals_ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.common.authHeader
import app.injection.ViewModelFactory
import app.model.referral.DalbeTixCommissionsAttributesView
import app.model.referral.DalbeTixCommissionsView
import app.prefs.SessionPreferences
import java.math.BigDecimal
import javax.inject.Inject
import injection.FragmentInjector
import resource.Resource
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.family.DalbeTixCommissionsViewModel
import zw.co.ecocashremit.za.production.R

@Suppress("DEPRECATION")
class DalbeTixCommissionsFragment : Fragment() {

    /**
     * Set by FragmentInjector in onAttach; initViewModel reads it in onCreate, so injection must
     * happen first or the lateinit read throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var commissionsViewModel: DalbeTixCommissionsViewModel
    private var bearerHeader: String? = null
    private lateinit var sessionPrefs: SessionPreferences

    private lateinit var txtResultsPeriod: TextView
    private lateinit var spinnerCycles: Spinner
    private lateinit var progressBar: ProgressBar

    /**
     * Attributes of the last successful report; null until one arrives.
     */
    private var attributes: DalbeTixCommissionsAttributesView? = null

    private var startDate: String? = null
    private var endDate: String? = null

    /**
     * cyclePeriods maps each option's key to its label, while cyclePeriodsList holds the labels in
     * spinner order with the placeholder at index 0; both are rebuilt on every successful report.
     */
    private lateinit var cyclePeriods: HashMap<String, String>
    private lateinit var cyclePeriodsList: ArrayList<String>
    private lateinit var cyclesAdapter: ArrayAdapter<String>

    private lateinit var txtTotalCommission: TextView
    private lateinit var txtTotal: TextView
    private lateinit var txtTotalPending: TextView
    private lateinit var txtQualifying: TextView
    private lateinit var txtCommission: TextView

    /**
     * Spinner index of the chosen cycle; loadResults uses it to look up the label in
     * cyclePeriodsList.
     */
    private var selectedPosition: Int = 0

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * True until the user picks a real cycle; nothing in this fragment sets it back to true.
     */
    private var allCycles = true

    private fun showAllCyclesResults() {
        txtResultsPeriod.setText("Results for all cycles")
        // An empty start date requests all cycles. A single space is sent when no auth header was
        // read.
        commissionsViewModel.fetchCommissionReport(bearerHeader ?: " ", "")
    }

    /**
     * Rebuilds the spinner from meta.cycleOptions, where each option is expected as a list whose
     * first item is a key and second a display label. A missing options list, a wrong element type
     * or a too-short option throws and is only logged, so the spinner keeps its previous adapter.
     */
    @SuppressLint("SetTextI18n")
    private fun populateCycleSpinner(data: Resource<DalbeTixCommissionsView>) {
        try {
            val periods = data.data?.data?.meta?.cycleOptions as ArrayList<Any>
            cyclePeriods = HashMap()
            cyclePeriodsList = ArrayList()

            cyclePeriods["-- Select cycle period --"] = "-- Select cycle period --"
            cyclePeriodsList.add("-- Select cycle period --")

            for (i in periods.indices) {
                val item = periods[i] as ArrayList<String>
                cyclePeriods[item[0]] = item[1]
                cyclePeriodsList.add(item[1])
            }

            // Setting a new adapter moves the selection back to index 0, the placeholder, which
            // onItemSelected ignores.
            cyclesAdapter = ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_item, cyclePeriodsList)
            spinnerCycles.adapter = cyclesAdapter
        } catch (e: Exception) {
            Log.e("Parse Error", e.toString())
        }
    }

    /**
     * Routes each report state to the screen; when a success carries null attributes the texts and
     * spinner keep their previous values, and resource.data!! throws if a success arrives with no
     * data.
     */
    @SuppressLint("SetTextI18n")
    private fun handleSummaryState(resource: Resource<DalbeTixCommissionsView>) {
        when (resource.status) {
            ResourceState.SUCCESS -> {
                hideProgress()
                Log.e("Network", "Success")

                val data = resource.data!!
                attributes = data.data.attributes

                if (attributes != null) {
                    txtTotal.text = attributes!!.approvedRegistrations.toString() + " Approved registrations"
                    txtTotalPending.text = attributes!!.pendingRegistrations.toString() + " Pending registrations"
                    txtQualifying.text = attributes!!.earnings.toString() + " qualifying registrations"
                    txtCommission.text = "R ${attributes!!.earningsCommissions} Commission earned"
                    // The total shown is the BigDecimal sum of the two commission values, e.g.
                    // earnings 12.5 and registration 7.5 give a total of 20.
                    val earningsCommission = BigDecimal(attributes!!.earningsCommissions)
                    val registrationCommission = BigDecimal(attributes!!.registrationCommissions)
                    Log.e("value1", earningsCommission.toString())
                    Log.e("value2", registrationCommission.toString())
                    val totalCommission = earningsCommission.add(registrationCommission)
                    Log.e("reg 2", totalCommission.toString())
                    txtTotalCommission.text = "R $totalCommission Total Commission"
                    populateCycleSpinner(resource)
                }
            }
            ResourceState.LOADING -> {
                showProgress()
            }
            // Errors hide the progress bar and show a toast only when the resource carries a
            // message.
            ResourceState.ERROR -> {
                hideProgress()
                Log.e("Network", resource.message ?: "Unknown")
                resource.message?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
            }
            else -> {
            }
        }
    }

    private fun initViewModel() {
        commissionsViewModel =
            ViewModelProviders.of(this,viewModelFactory).get(DalbeTixCommissionsViewModel::class.java)
    }

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * The observer is tied to the view lifecycle, so it stops delivering after onDestroyView, and
     * each onCreateView adds a new one.
     */
    private fun observeViewModel() {
        commissionsViewModel.getCommissionReportLiveData().observe(viewLifecycleOwner, Observer {
            it?.let { resource -> handleSummaryState(resource) }
        })
    }

    /**
     * Records the chosen range and refetches; endDate is stored in the field but only startDate is
     * passed to fetchCommissionReport.
     */
    private fun loadResults(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate

        txtResultsPeriod.text = if (allCycles) {
            "Results for all cycles"
        } else {
            "Results for selected cycle period ${cyclePeriodsList[selectedPosition]}"
        }

        commissionsViewModel.fetchCommissionReport(bearerHeader ?: " ", startDate)
    }

    /**
     * Injection runs here so viewModelFactory is ready before onCreate calls initViewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //  Initialize the view model
        initViewModel()

        // Initialize the sharedPreferences
         sessionPrefs =  SessionPreferences(context!!)


        // The auth header comes from the stored application token, read once per fragment creation.
        bearerHeader = authHeader(sessionPrefs.getApplicationToken())

    }

    /**
     * Views are bound before showAllCyclesResults, which writes txtResultsPeriod, and the spinner
     * listener is installed after the initial fetch.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //  Observe the view model
        observeViewModel()

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_agent_referal_commissions, container, false)


        txtResultsPeriod = view.findViewById(R.id.txtResultPeriod)
        progressBar = view.findViewById(R.id.progressBar)
        spinnerCycles = view.findViewById(R.id.spinnerCyclesList)
        txtTotalCommission = view.findViewById(R.id.txtTotalCommission)
        txtTotal = view.findViewById(R.id.txtTotal)
        txtTotalPending = view.findViewById(R.id.txtTotalPending)
        txtQualifying = view.findViewById(R.id.txtQualifying)
        txtCommission = view.findViewById(R.id.txtCommission)

        // The first fetch always asks for all cycles, even when the view is recreated after a
        // cycle was picked.
        showAllCyclesResults()
        spinnerCycles.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {

                // Index 0 is the placeholder label, so selecting it fetches nothing.
                if (pos.equals(0)) {
                    return
                }
                try {
                    allCycles = false
                    selectedPosition = pos

                    // Builds the start date from the label: the text before " - " is split on "/"
                    // and its third and second parts are joined with a dash, so a label "a/b/c -
                    // x" becomes "c-b". A label with fewer than three slash-separated parts throws
                    // an index error inside the try.
                    val formattedDate = if ("ZA" == "ZA") {
                        Log.e("Selected Item",cyclePeriodsList[pos])
                        var cycleDates = cyclePeriodsList[pos].split(" - ")
                        var cycle = cycleDates[0].split("/")
                        Log.e("Cycle", cycle.toString())
                        Log.e("Next Cycle",cycle[2] + "-" + cycle[1])
                        cycle[2] + "-" + cycle[1]
                    } else {
                        Log.e("Selected Item",cyclePeriodsList[pos])
                        var cycleDates = cyclePeriodsList[pos].split(" - ")
                        var cycle = cycleDates[0].split(" ")
                        Log.e("Cycle", cycle.toString())
                        Log.e("Next Cycle",cycle[0] + "-" + cycle[1])
                        cycle[0] + "-" + cycle[1]
                    }

                   loadResults(formattedDate,"")

                } catch (e: Exception) {
                    // Any parse or index failure is shown as a toast with the exception text
                    // instead of escaping the listener.
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show()
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                return
            }

        }
        return view
    }


    /**
     * viewCache is emptied together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
