/*
 * Shows a form for adding or editing bank details and sends it through BankingDetailsViewModel.
 * onCreate reads the fragment arguments, which decide edit mode and the values to prefill, and
 * onCreateView binds the views and wires both buttons. A submit click checks the required fields
 * in order, builds a BankingDetails body from the field text and session preferences, and calls
 * submitBankDetails. The request's updates go to handleResourceState, which switches between the
 * progress bar and the form and shows toasts. onAttach must inject viewModelFactory before
 * onCreate calls initViewModel, because the factory is lateinit.
 */
package zw.co.ecocashremit.ui.bank_details

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.banking.BankingDetails
import app.banking.BankingDetailsAttributes
import app.banking.BankingDetailsData
import app.injection.ViewModelFactory
import injection.FragmentInjector
import javax.inject.Inject
import app.prefs.SessionPreferences
import resource.Resource
import banking.BankingDetailsResponseView
import app.security.AgentIdHelper
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.banking_details.BankingDetailsViewModel
import zw.co.ecocashremit.widgets.RemitEditTextViewTwo
import zw.co.ecocashremit.za.production.R

class BankDetailsFragment : Fragment() {

    companion object {
        private const val LOG_TAG = "BankingDetailsFragment"
    }

    /**
     * Set by FragmentInjector.inject in onAttach, and read only afterwards in initViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var bankingDetailsViewModel: BankingDetailsViewModel

    private lateinit var preferencesUtil: SessionPreferences

    private lateinit var addEditButton: Button
    private lateinit var cancelButton: Button
    private lateinit var firstNameField: RemitEditTextViewTwo
    private lateinit var lastNameField: RemitEditTextViewTwo
    private lateinit var bankNameField: RemitEditTextViewTwo
    private lateinit var branchCodeField: RemitEditTextViewTwo
    private lateinit var accountNoField: RemitEditTextViewTwo
    private lateinit var referenceField: RemitEditTextViewTwo

    private lateinit var progressBar: ProgressBar
    private lateinit var detailsForm: ScrollView

    /**
     * These hold the argument values for edit mode and stay null when there is no arguments bundle
     * or a key is absent.
     */
    private var initialFirstName: String? = null
    private var initialLastName: String? = null
    private var initialBankName: String? = null
    private var initialBranchCode: String? = null
    private var initialAccountNo: String? = null
    private var initialReference: String? = null

    /**
     * Stays false without arguments or an "is_edit" entry, because getBoolean defaults to false;
     * the form then starts empty with an "Add" button.
     */
    private var isEdit: Boolean = false

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Each call starts a new observation tied to viewLifecycleOwner, so updates stop once the view
     * is destroyed; null emissions are skipped rather than passed to handleResourceState.
     */
    private fun submitBankDetails(authToken: String, agentCode: String, bankDetails: BankingDetails) {
        bankingDetailsViewModel.updateBankingDetails(
            authToken,
            agentCode,
            bankDetails
        ).observe(viewLifecycleOwner, Observer {
            if (it != null) {
                this.handleResourceState(it)
            }
        })
    }

    /**
     * LOADING hides the form behind the progress bar, while SUCCESS and ERROR bring the form back
     * so the user can keep editing.
     */
    private fun handleResourceState(resource: Resource<BankingDetailsResponseView>) {
        when(resource.status) {
            ResourceState.SUCCESS -> {
                showFormAfterSuccess()
                // Only the log call and the success toast are guarded; the view switch above runs
                // first regardless.
                try{
                    Log.d("Network", "Success")
                    Toast.makeText(context, "Details Updated Successfully", Toast.LENGTH_LONG).show()
                }catch (e: Exception){
                    Toast.makeText(context, "Error banking onSuccess $e", Toast.LENGTH_LONG).show()
                    Log.e(LOG_TAG, "Error handling banking details success response $e")
                }
            }
            ResourceState.LOADING -> {
                showProgress()
            }
            ResourceState.ERROR -> {
                Log.d("Network", "Failed Banking Details")
                showFormAfterError()
                resource.message?.let {
                    Log.e("AGENT_REPORT", it)
                    // The server message "password_reset_needed" is replaced with a readable
                    // explanation, and any other message is shown to the user as received.
                    val msg = if (it == "password_reset_needed")
                        Toast.makeText(
                            activity,
                            "You do not have permission to perform this action. You must set new password.",
                            Toast.LENGTH_LONG
                        )
                    else Toast.makeText(context, it, Toast.LENGTH_LONG)
                    msg.show()
                }
            }
        }
    }

    private fun initViewModel() {
        bankingDetailsViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            BankingDetailsViewModel::class.java
        )
    }

    /**
     * This has the same effect as showFormAfterSuccess; both hide the progress bar and reveal the
     * form.
     */
    fun showFormAfterError() {
        progressBar.visibility = View.GONE
        detailsForm.visibility = View.VISIBLE
    }

    fun showProgress() {
        progressBar.visibility = View.VISIBLE
        detailsForm.visibility = View.GONE
    }

    fun showFormAfterSuccess() {
        progressBar.visibility = View.GONE
        detailsForm.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()

        // The fragment is attached by onCreate, so context is available for the session
        // preferences.
        this.preferencesUtil = SessionPreferences(context!!)

        val arguments = arguments
        if (arguments != null) {
            // These keys must match the ones the navigating caller puts in the bundle, or edit
            // mode and prefilling silently fall back to defaults.
            isEdit = arguments.getBoolean("is_edit")
            initialFirstName = arguments.getString("first_name")
            initialLastName = arguments.getString("last_name")
            initialBankName = arguments.getString("bank_name")
            initialBranchCode = arguments.getString("branch_code")
            initialAccountNo = arguments.getString("account")
            initialReference = arguments.getString("reference")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_bank_details, container, false)
        // A failure while binding views only shows a toast, and the inflated view is still
        // returned.
        try {

            firstNameField = v.findViewById(R.id.field_firstname)
            lastNameField = v.findViewById(R.id.field_lastname)
            bankNameField = v.findViewById(R.id.field_bank_name)
            branchCodeField = v.findViewById(R.id.field_branch_code)
            accountNoField = v.findViewById(R.id.field_account_number)
            referenceField = v.findViewById(R.id.field_reference)
            addEditButton = v.findViewById(R.id.button_submit)
            cancelButton = v.findViewById(R.id.button_cancel)
            progressBar = v.findViewById(R.id.progress_bar)
            detailsForm = v.findViewById(R.id.scroller_details)

            // check if is edit
            if (isEdit) {
                // Edit mode relabels the button and copies the argument values into the fields
                // before any listener is attached.
                addEditButton.text = "Save"
                firstNameField.setText(initialFirstName)
                lastNameField.setText(initialLastName)
                bankNameField.setText(initialBankName)
                branchCodeField.setText(initialBranchCode)
                accountNoField.setText(initialAccountNo)
                referenceField.setText(initialReference)
            } else addEditButton.text = "Add"

            addEditButton.setOnClickListener {

                try{
                    // The first blank required field wins, checked in display order. For example,
                    // a filled first name with a last name of "  " trims to empty and yields
                    // "Enter lastname." The reference is the only optional field.
                    val toast: Toast = when {
                        firstNameField.text.toString().trim().isEmpty() ->
                            Toast.makeText(context, "Enter firstname.", Toast.LENGTH_SHORT)
                        lastNameField.text.toString().trim().isEmpty() ->
                            Toast.makeText(context, "Enter lastname.", Toast.LENGTH_SHORT)
                        bankNameField.text.toString().trim().isEmpty() ->
                            Toast.makeText(context, "Enter bank name.", Toast.LENGTH_SHORT)
                        branchCodeField.text.toString().trim().isEmpty() ->
                            Toast.makeText(context, "Enter branch code.", Toast.LENGTH_SHORT)
                        accountNoField.text.toString().trim().isEmpty() ->
                            Toast.makeText(context, "Enter account number.", Toast.LENGTH_SHORT)
                        else -> {

                            // A blank reference is sent as "n/a"; a non-blank one, like every
                            // other field, is sent untrimmed.
                            val reference = if (referenceField.text.toString().trim().isEmpty()) "n/a" else referenceField.text.toString()

                            val attributes = BankingDetailsAttributes(accountNoField.text.toString(),
                                                    bankNameField.text.toString(),
                                                    branchCodeField.text.toString(),
                                                    firstNameField.text.toString(),
                                                    lastNameField.text.toString(),
                                                    reference)

                            // substring(2) drops the first two characters of the stored agent
                            // code, so "AB1234" becomes "1234". A code shorter than two characters
                            // throws, and the catch below shows the exception as a toast.
                            val data = BankingDetailsData(preferencesUtil.getAgentCode().substring(2),"banking_details", attributes)

                            val body = BankingDetails(data)

                            // On success this returns from the lambda before toast.show, so no
                            // toast appears. Otherwise the error Toast becomes the value of this
                            // when branch and is shown below.
                            if (AgentIdHelper.resolveAgentId(preferencesUtil) != null) {
                                this.submitBankDetails(preferencesUtil.getApplicationToken(), AgentIdHelper.resolveAgentId(preferencesUtil)!!, body)
                                return@setOnClickListener
                            } else {
                                Toast.makeText(context, "Unexpected error occurred retrieving id.", Toast.LENGTH_LONG)
                            }

                        }
                    }

                    // Shows either the validation message or the missing-id message; a successful
                    // submission never reaches here.
                    toast.show()

                }catch (e: Exception){
                    // Any exception from building or sending the request ends here, and its text
                    // is shown as a short toast.
                    Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show()
                }

            }

            // Cancel leaves the screen without saving anything typed.
            cancelButton.setOnClickListener {
                navigateBack()
            }

        } catch (e: Exception) {
            Toast.makeText(context, "Error inflating UI", Toast.LENGTH_SHORT).show()
        }

        return v
    }
}
