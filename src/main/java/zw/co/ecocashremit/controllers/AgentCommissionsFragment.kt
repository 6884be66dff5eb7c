/*
 * Shows an agent's commission report and banking details, and lets the agent pick an earlier
 * commission cycle, view a tax breakdown, or go to the add or edit banking details screen.
 * Dependencies are injected in onAttach, and the view models are created in onCreate. onCreateView
 * starts observing the commission result and then asks for the all-cycles report. Each successful
 * report fills the two commission cards, sums the qualifying commissions, rebuilds the cycle
 * spinner from the report's cycle options and then loads banking details. Picking a cycle in the
 * spinner asks for the report again with that cycle's start, so the same observer handles every
 * reload.
 */
package zw.co.ecocashremit.controllers

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.common.authHeader
import androidx.core.os.bundleOf
import resource.Resource
import app.injection.ViewModelFactory
import injection.FragmentInjector
import app.prefs.SessionPreferences
import app.security.AgentIdHelper
import banking.BankingDetailsResponseView
import commissions.CommissionsAttributesView
import commissions.CommissionsView
import java.math.BigDecimal
import javax.inject.Inject
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.banking_details.BankingDetailsViewModel
import zw.co.ecocashremit.viewmodel.commission.CommissionsViewModel
import zw.co.ecocashremit.widgets.RemitCommissionsCard
import zw.co.ecocashremit.za.production.R

class AgentCommissionsFragment: Fragment() {


    /**
     * Must be filled by FragmentInjector in onAttach before initViewModels runs in onCreate, or
     * reading it throws for an uninitialised lateinit property.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var commissionsViewModel: CommissionsViewModel
    private lateinit var bankingDetailsViewModel: BankingDetailsViewModel


    /**
     * Holds the application token already passed through authHeader; only the commission requests
     * use it, while banking details get the raw token from preferences.
     */
    private var agentToken: String? = null
    private lateinit var preferencesUtil: SessionPreferences
    private lateinit var regCommissionCard: RemitCommissionsCard
    private lateinit var trxnCommissionCard: RemitCommissionsCard
    private lateinit var mNoBankingDetailsCard: CardView
    private lateinit var mBankingDetailsCard: CardView
    private lateinit var mAddButton: Button
    private lateinit var mEditButton: Button
    private lateinit var mTxtCardNumber: TextView
    private lateinit var mTxtCardHolderName: TextView
    private lateinit var mTxtBankName: TextView
    private lateinit var mTxtBranchCode: TextView
    private lateinit var mTxtReference: TextView
    private lateinit var mMainContent: ScrollView
    private lateinit var fabFilter: FloatingActionButton

    private lateinit var btnShowTax: Button
    private lateinit var txtResultsPeriod: TextView
    private lateinit var spinnerCycles: Spinner
    private lateinit var progressBar: ProgressBar

    /**
     * Set to the attributes of the latest successful report, including null ones; showTaxBreakdown
     * reads it and does nothing while it is null.
     */
    private var commissionAttributes: CommissionsAttributesView? = null

    private var startDate: String? =null
    private var endDate: String? = null

    /**
     * Chooses the results label in updateResultsPeriod; the spinner listener sets it to false on
     * the first real selection.
     */
    private var isCurrentCycle: Boolean = true

    /**
     * Maps each cycle option's first element to its second. Both cycle collections are rebuilt
     * from scratch on every successful report.
     */
    private lateinit var cyclePeriods: HashMap<String, String>
    /**
     * Holds the spinner labels in display order, with the placeholder at index 0, so a spinner
     * position indexes straight into it.
     */
    private lateinit var cyclePeriodsList: ArrayList<String>
    private lateinit var cyclesAdapter: ArrayAdapter<String>

    private lateinit var txtTotalCommission: TextView
    /**
     * Index into cyclePeriodsList used to build the label for the selected period.
     */
    private var selectedCyclePosition: Int = 0

    /**
     * These six values are copied from the latest banking details response and passed to the edit
     * screen; until one arrives they stay as empty strings.
     */
    private var accountNumber: String? = ""
    private var branchCode: String? = ""
    private var bankName: String? = ""
    private var firstName: String? = ""
    private var lastName: String?  = ""
    private var reference: String? = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    /**
     * Runs after onAttach, so the injected factory is ready for initViewModels.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModels()
        preferencesUtil = SessionPreferences(context!!)
        agentToken = authHeader(preferencesUtil.getApplicationToken())
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Registered before any request is made, so the LOADING and SUCCESS states of the first
        // report are both delivered here.
        observeCommissions()
        val root = inflater.inflate(R.layout.fragment_agent_commissions, container, false)

        regCommissionCard = root.findViewById(R.id.regCommissionsCard)
        trxnCommissionCard = root.findViewById(R.id.trxnCommissionsCard)

        btnShowTax = root.findViewById(R.id.btnShowTax)
        txtResultsPeriod = root.findViewById(R.id.txtResultPeriod)

        progressBar = root.findViewById(R.id.progressBar)
        spinnerCycles = root.findViewById(R.id.spinnerCyclesList)

        txtTotalCommission = root.findViewById(R.id.txtTotalCommission)

        mNoBankingDetailsCard = root.findViewById(R.id.cardNoBankDetails)
        mBankingDetailsCard = root.findViewById(R.id.bankCard)
        mTxtCardNumber = root.findViewById(R.id.cardNumber)
        mTxtCardHolderName = root.findViewById(R.id.cardHolderName)
        mTxtBankName = root.findViewById(R.id.bankName)
        mTxtBranchCode = root.findViewById(R.id.branchCode)
        mTxtReference = root.findViewById(R.id.reference)

        mEditButton = root.findViewById(R.id.button_edit)
        mAddButton = root.findViewById(R.id.button_add)

        mMainContent = root.findViewById(R.id.content_main)

        fabFilter = root.findViewById(R.id.fabFilter)

        // Both banking cards start hidden until handleBankingDetails decides which one to show.
        mBankingDetailsCard.visibility = View.GONE
        mNoBankingDetailsCard.visibility = View.GONE

        // Sends the stored banking values with is_edit true so the details screen opens filled in
        // for editing.
        mEditButton.setOnClickListener {
            try {
                val args = bundleOf("first_name" to firstName, "last_name" to lastName, "bank_name" to bankName, "branch_code" to branchCode, "account" to accountNumber, "reference" to reference, "is_edit" to true)
                // navigate throws when the action is not reachable from the current destination,
                // for example after a quick second tap; the catch shows the error in a toast
                // instead of crashing.
                findNavController().navigate(R.id.action_agentCommissionsFragment_to_bankDetailsFragment, args)
            } catch (e: Exception) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show()
            }
        }

        mAddButton.setOnClickListener {
            try {
                val args = bundleOf ("is_edit" to false)
                findNavController().navigate(R.id.action_agentCommissionsFragment_to_bankDetailsFragment, args)
            } catch (e: Exception) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show()
            }
        }

        // First load after the views are bound, because the result handler writes to them.
        showAllCyclesResults()


        btnShowTax.setOnClickListener {
            showTaxBreakdown()
        }


        spinnerCycles.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Position 0 is the placeholder entry. The spinner also reports it after each new
                // adapter is set, so returning here stops a report reload from asking for another
                // reload.
                if (position == 0){
                    return
                }
                isCurrentCycle = false
                selectedCyclePosition = position

                Log.e("Selected Item", cyclePeriodsList[position])
                // Keeps the text before " - " and splits it on "/". The third and second parts are
                // then joined by a hyphen, so "a/b/c - x" becomes "c-b", which is sent as the new
                // start. An entry without " - " or with fewer than three "/" parts throws here,
                // and nothing catches it.
                val cycleDates = cyclePeriodsList[position].split(" - ")[0]


                val newCycle = cycleDates.split("/")
                Log.e("Cycle", newCycle.toString())

                val nextCycle = newCycle[2]+"-"+newCycle[1]
                Log.e("Next Cycle", nextCycle)

                updateResultsPeriod(nextCycle, "")

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        return root
    }


    /**
     * Sends an empty start value to ask for the report across all cycles, and sets the label
     * before the answer arrives.
     */
    private fun showAllCyclesResults(){
        txtResultsPeriod.text = "Results for all cycles"
        commissionsViewModel.loadCommissionReport(agentToken ?: " ", "")
    }


    /**
     * Needs an agent id; when none resolves, it shows a toast and never requests banking details.
     */
    private fun loadBankingDetails(){
        try {
            if (AgentIdHelper.resolveAgentId(preferencesUtil) == null) {
                Toast.makeText(
                    context,
                    "Unexpected error occurred retrieving id.",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                fetchBankingDetails(
                    preferencesUtil.getApplicationToken(),
                    AgentIdHelper.resolveAgentId(preferencesUtil)!!
                )
            }

        } catch (e: Exception) {
            Log.e("Error", e.toString())
            Toast.makeText(
                context,
                e.toString(),
                Toast.LENGTH_LONG
            ).show()
        }
    }


    /**
     * Each call gets a new LiveData from the view model and observes it for the life of the view,
     * so every successful commission report adds one more banking details observer.
     */
    private fun fetchBankingDetails(agentToken: String, agentId: String) {

        val resultsLiveData: LiveData<Resource<BankingDetailsResponseView>> =
            bankingDetailsViewModel.fetchBankingDetails(agentToken, agentId)

        resultsLiveData.observe(viewLifecycleOwner) {
            if (it != null) handleBankingDetails(it)
        }


    }


    /**
     * Expects meta.cycle_options to be a list of two-element lists whose two entries are strings.
     * A null or differently shaped value makes a cast throw, which is only logged, and the spinner
     * keeps whatever adapter it had.
     */
    private fun parseCycleOptions(data: Resource<CommissionsView>) {
        try {
            val result = data.data?.data?.meta?.cycle_options as ArrayList<Any>

            cyclePeriods = HashMap()
            cyclePeriodsList = ArrayList()

            // The placeholder comes first so position 0 is never a real cycle; the listener
            // depends on this.
            val default = "-- Select cycle period --"
            cyclePeriods[default] = default
            cyclePeriodsList.add(default)

            for (i in 0 until result.size) {
                val period = result[i] as ArrayList<Any>
                val key = period[0] as String
                val value = period[1] as String
                // A repeated key overwrites its earlier value in the map, but both values stay in
                // the spinner list.
                cyclePeriods[key] = value
                cyclePeriodsList.add(value)
            }

            cyclesAdapter =
                ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_item, cyclePeriodsList)
            // Setting a new adapter resets the spinner to position 0, which the listener ignores.
            spinnerCycles.adapter = cyclesAdapter

        } catch (e: java.lang.Exception) {
            Log.e("Parse Error", e.toString())
        }

    }


    private fun handleBankingDetails(data: Resource<BankingDetailsResponseView>) {
        when (data.status) {
            ResourceState.SUCCESS -> {
                try {

                    showContent()
                    Log.d("Network", "Success")

                    // A missing account number alone decides which card is shown. A missing other
                    // field shows as empty text.
                    if (data.data?.data?.attributes?.bankingDetailsAccountNumber == null) {
                        mBankingDetailsCard.visibility = View.GONE
                        mNoBankingDetailsCard.visibility = View.VISIBLE
                    } else {
                        mBankingDetailsCard.visibility = View.VISIBLE
                        mNoBankingDetailsCard.visibility = View.GONE

                        // The account number is stored as is because it is known to be non-null
                        // here. The other fields fall back to empty strings.
                        accountNumber =
                            data.data?.data?.attributes?.bankingDetailsAccountNumber
                        branchCode =
                            data.data?.data?.attributes?.bankingDetailsBranchCode.orEmpty()
                        bankName = data.data?.data?.attributes?.bankingDetailsBankName.orEmpty()
                        firstName =
                            data.data?.data?.attributes?.bankingDetailsFirstName.orEmpty()
                        lastName =
                            data.data?.data?.attributes?.bankingDetailsLastName.orEmpty()
                        reference =
                            data.data?.data?.attributes?.bankingDetailsReference.orEmpty()

                        mTxtCardNumber.text = "Account # : $accountNumber"
                        mTxtBankName.text = "Bank : $bankName"
                        mTxtCardHolderName.text =
                            "Name : $firstName $lastName"
                        mTxtBranchCode.text = "Branch : $branchCode"
                        mTxtReference.text = "Reference : $reference"
                    }

                } catch (e: Exception) {
                    // Also restores the content so the screen is not left behind a spinner.
                    hideLoading()
                    Toast.makeText(context, "Error banking onSuccess $e", Toast.LENGTH_LONG).show()
                    Log.e("AgentCommissionFragment", "Error handling banking details success response $e")
                }

            }
            ResourceState.LOADING -> {
                showLoading()
            }
            ResourceState.ERROR -> {
                Log.d("Network", "Failed Banking Details")
                hideLoading()
                data.message?.let { errMessage ->

                    Log.e("AGENT_REPORT", errMessage)

                    // This error string gets a fixed explanatory message. Any other message is
                    // shown as is, and an error with no message shows nothing.
                    if (errMessage == "password_reset_needed") {
                        Toast.makeText(
                            activity,
                            "You do not have permission to perform this action. You must set new password.",
                            Toast.LENGTH_LONG
                        ).show()
                    } else
                        Toast.makeText(context, errMessage, Toast.LENGTH_LONG).show()
                }
            }
        }


    }


    /**
     * On success, handles the report: it fills both cards, shows the total, rebuilds the cycle
     * list, and then starts the banking details load. That load does not run if anything before it
     * throws.
     */
    private fun handleCommissionsResult(data: Resource<CommissionsView>) {
        when (data.status) {
            ResourceState.SUCCESS -> {
                try {

                    Log.e("Network", "Success")


                    showContent()


                    // A null response body throws here; the catch below only logs it and restores
                    // the content.
                    val attributes = data.data!!.data.attributes
                    commissionAttributes = attributes

                    if (attributes != null) {
                        regCommissionCard.bindCommissions("Registration", attributes.totalRegistrations,
                            attributes.registration_commissions_description, attributes.qualifyingRegistrations,
                            attributes.qualifyingRegistrationsCommissions, attributes.nonQualifyingRegistrations,
                            attributes.nonQualifyingRegistrationsCommissions,
                            attributes.qualifyingRegistrationsCommissionsCurrency)

                        trxnCommissionCard.bindCommissions("Transaction", attributes.totalRegistrations,
                            attributes.transaction_commissions_description, attributes.qualifyingTransactions,
                            attributes.qualifyingTransactionsCommissions, attributes.nonQualifyingTransactions,
                            attributes.nonQualifyingTransactionsCommissions,
                            attributes.qualifyingTransactionsCommissionsCurrency)


                        // The qualifying amounts are parsed as BigDecimal to avoid floating point
                        // drift. For example "12.50" and "7.25" sum to 19.75, shown as "R 19.75
                        // Total Commission". An unparseable value throws into the catch, so
                        // neither the total nor banking details are updated.
                        val registrationCommission = BigDecimal(attributes.qualifyingRegistrationsCommissions)
                        val transactionCommission = BigDecimal(attributes.qualifyingTransactionsCommissions)
                        Log.e("value1", registrationCommission.toString())
                        Log.e("value2", transactionCommission.toString())

                        val total = registrationCommission.add(transactionCommission)
                        Log.e("reg 2", total.toString())

                        txtTotalCommission.text = "R $total Total Commission"


                        // Runs only when attributes are present, so a report without attributes
                        // leaves the previous cycle list in place.
                        parseCycleOptions(data)
                    }

                    // Runs even when attributes are null, so banking details still load after an
                    // empty report.
                    loadBankingDetails()

                } catch (e: java.lang.Exception) {

                    hideLoading()
                    Log.e("Commissions response", e.message ?: "Unknown")

                }


            }
            ResourceState.LOADING -> {
                showLoading()
            }
            // Commission errors are only logged; unlike banking details, no toast is shown.
            ResourceState.ERROR -> {
                hideLoading()
                Log.e("Network", data.message ?: "Unknown")
            }
        }
    }


    private fun initViewModels() {
        // Both are scoped to this fragment, so they survive configuration changes while the
        // fragment exists.
        commissionsViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommissionsViewModel::class.java)
        bankingDetailsViewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingDetailsViewModel::class.java)

    }


    /**
     * Leaves the screen in the same state as showContent, but is used on failure paths.
     */
    private fun hideLoading() {
        progressBar.visibility = View.GONE
        mMainContent.visibility = View.VISIBLE

    }

    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
        mMainContent.visibility = View.GONE

    }

    private fun showContent() {
        progressBar.visibility = View.GONE
        mMainContent.visibility = View.VISIBLE

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeCommissions() {

        val resultsLiveData: LiveData<Resource<CommissionsView>> =
            commissionsViewModel.getResult()

        resultsLiveData.observe(viewLifecycleOwner) {

            if (it != null) handleCommissionsResult(it)


        }
    }

    /**
     * Stores both dates, but only the start date goes into the request. The label reads
     * cyclePeriodsList, so it must run after parseCycleOptions has built that list.
     */
    private fun updateResultsPeriod(startDate: String, endDate: String?) {

        this.startDate = startDate
        this.endDate = endDate
        val resultLabel = when(isCurrentCycle){

            true -> "Results for current cycle"

            // Uses the full spinner text of the chosen entry, not the shortened start value.
            false -> "Results for selected cycle period ${cyclePeriodsList[selectedCyclePosition]}"

        }

        txtResultsPeriod.text = resultLabel
        //Fetch updated results for the new cycle start date
        commissionsViewModel.loadCommissionReport(agentToken ?: " ", startDate)

    }


    /**
     * Builds a new dialog on each click from the last stored attributes, prefixing each amount
     * with "R " through the amount_with_currency string. Views missing from the layout are skipped
     * by the safe calls.
     */
    private fun showTaxBreakdown(){

        commissionAttributes?.let {

            val mDialog = Dialog(context!!)
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog.setContentView(R.layout.dialog_tax_breakdown)

            mDialog.findViewById<TextView>(R.id.txtQualifyingRegNet)?.text = getString(R.string.amount_with_currency, "R ", it.qualifyingRegistrationsNet)

            mDialog.findViewById<TextView>(R.id.txtQualifyingTrxnNet)?.text = getString(R.string.amount_with_currency, "R ", it.qualifyingTransactionsNet)

            mDialog.findViewById<TextView>(R.id.txtQualifyingRegVat)?.text = getString(R.string.amount_with_currency, "R ", it.qualifyingRegistrationsVat)
            mDialog.findViewById<TextView>(R.id.txtQualifyingTrxnVat)?.text = getString(R.string.amount_with_currency, "R ", it.qualifyingTransactionsVat)

            mDialog.findViewById<TextView>(R.id.txtQualifyingRegGross)?.text = getString(R.string.amount_with_currency, "R ", it.qualifyingRegistrationsGross)
            mDialog.findViewById<TextView>(R.id.txtQualifyingTrxnGross)?.text = getString(R.string.amount_with_currency, "R ", it.qualifyingTransactionsGross)


            // Closing cancels the dialog. Nothing keeps a reference to it, so the next click
            // builds a fresh one.
            mDialog.findViewById<ImageView>(R.id.btnClose)?.setOnClickListener {
                mDialog.cancel()
            }
            mDialog.show()

        }

    }



}
