/*
 * Lets an agent check whether a customer's mobile number is already registered. It does this by
 * reading a phone field, prefixing a dial code and passing the number with the session token to
 * CustomersViewModel.lookUpCustomerByCode. The resulting LiveData stream drives
 * handleLookupResult, which switches between the form and the progress bar and shows a one-time
 * result dialog whose OK button navigates back. The lifecycle sets things up in order: onAttach
 * injects the factory, onCreate builds the token, view model and dialog builder, onCreateView
 * binds views, and onActivityCreated sets the dial-code label and field visibility.
 */
package zw.co.ecocashremit.controllers

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.common.CardViewIds
import app.common.authHeader
import resource.Resource
import app.injection.ViewModelFactory
import injection.FragmentInjector
import javax.inject.Inject
import app.prefs.SessionPreferences
import app.security.AgentIdHelper
import zw.co.ecocashremit.MainActivity
import zw.co.ecocashremit.model.response.customer.CustomerLookUpResponseView
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.customer.CustomersViewModel
import zw.co.ecocashremit.widgets.RemitEditTextView
import zw.co.ecocashremit.za.production.R

class FindCustomerScreenFragment : Fragment() {
    /**
     * These lateinit view fields are bound in onCreateView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fieldCustomerId: RemitEditTextView
    lateinit var fieldCustomerIdGB: RemitEditTextView
    lateinit var buttonSubmit: Button
    lateinit var buttonCancel: Button
    lateinit var progressBar: ProgressBar
    lateinit var holderForm: LinearLayout
    private var sessionStore: SessionPreferences? = null
    /**
     * Built in onCreate and later forced non-null in searchCustomer, so a search depends on
     * onCreate having run.
     */
    private var sessionToken: String? = null
    /**
     * Once a result dialog has been shown, this flag stops later SUCCESS emissions from opening
     * another one for this fragment instance.
     */
    private var alertShown = false
    lateinit var alertBuilder: AlertDialog.Builder

    /**
     * Filled by FragmentInjector in onAttach, before onCreate passes it to ViewModelProviders.
     */
    @Inject
    @JvmField
    var viewModelFactory: ViewModelFactory? = null
    private var customersViewModel: CustomersViewModel? = null

    // Country and dial codes
    private var ukCountryCode = "GB"
    private var ukDialCode = "44"
    /**
     * The ZA defaults decide both which phone field is shown and which dial code dialCode returns.
     */
    private var selectedCountry = "ZA"
    private var selectedDialCode = "27"


    private fun navigateBack() {
        findNavController().navigateUp() // Navigate back to the previous destination
    }

    private fun redirectToPasswordReset() {
        (activity as MainActivity).navigateToPasswordReset()
    }


    /**
     * For example, when selectedCountry is ZA this yields 27, and for any other value it yields
     * 44.
     */
    private val dialCode: String
        get() = if ("ZA" == selectedCountry) selectedDialCode else ukDialCode

    /**
     * Handle the customer lookup result.
     * The result dialog is shown only once; the UI state is updated for every state.
     */
    private fun handleLookupResult(resource: Resource<CustomerLookUpResponseView>) {
        // LOADING hides the form, SUCCESS reports whether the customer exists, and ERROR restores
        // the form and reports the message. Any other state changes nothing.
        when (resource.status) {
            ResourceState.LOADING -> showProgress()
            // A SUCCESS that carries null data leaves the screen as it is.
            ResourceState.SUCCESS -> if (resource.data != null) {

                    // Customer already exists
                if (resource.data!!.data.attributes.exists) {
                    alertBuilder.setTitle("Customer Search Result") // Your Alert dialog Title
                    alertBuilder.setMessage("The customer's mobile number is already registered on Sasai Money Transfer") // Your alert dialog message
                    // Dismissing the dialog also leaves this screen, so the agent returns to the
                    // previous destination.
                    alertBuilder.setPositiveButton(
                        "OK"
                    ) { dialog, which ->
                        dialog?.dismiss()
                        navigateBack() // Navigate back to the previous destination
                    }
                        .create()
                    // The builder is reconfigured on every emission, but it is shown only the
                    // first time.
                    if (!alertShown) {
                        alertBuilder.show()
                    }
                    alertShown = true
                    hideProgress()
                    // The form is made visible again only if the progress bar really is gone.
                    if (progressBar.visibility == View.GONE) {
                        holderForm.visibility = View.VISIBLE
                    }
                } else {
                    alertBuilder.setTitle("Customer Search Result") // Your Alert dialog Title
                    alertBuilder.setMessage("The customer's mobile number is not registered on Sasai Money Transfer") // Your alert dialog message
                    alertBuilder.setPositiveButton("OK") { dialog, which ->
                        dialog?.dismiss()
                        navigateBack() // Navigate back to the previous destination
                    }
                        .create()
                    if (!alertShown) {
                        alertBuilder.show()
                    }
                    alertShown = true
                    hideProgress()
                    if (progressBar.visibility == View.GONE) {
                        holderForm.visibility = View.VISIBLE
                    }
                }
            }

            ResourceState.ERROR -> {
                // The form is restored even when the message is null, in which case nothing is
                // logged or shown.
                showForm()
                val errorMessage = resource.message
                if (errorMessage != null) {
                    Log.e("Customer", errorMessage)
                    // This exact message means the agent must change password first, so a fixed
                    // notice is shown instead of the raw text and the activity opens password
                    // reset.
                    if ("password_reset_needed" == errorMessage) {
                        Toast.makeText(
                            activity,
                            "You do not have permission to perform this action. You must set new password.",
                            Toast.LENGTH_LONG
                        ).show()
                        redirectToPasswordReset()
                    } else {
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            }

            else -> {}
        }
    }

    private fun initViewModel() {
        // The view model is scoped to this fragment and built through the injected factory, so
        // injection must happen before onCreate.
        customersViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            CustomersViewModel::class.java
        )
    }

    private fun showForm() {
        progressBar.visibility = View.GONE
        holderForm.visibility = View.VISIBLE
    }

    private fun showProgress() {
        holderForm.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    private fun searchCustomer() {
        val customerId: String
        // With the ZA country the bound ZA field is used. Otherwise the field is looked up from
        // the current view, and the !! below throws if the lookup returns null.
        val phoneField = if ("ZA" == selectedCountry) {
            fieldCustomerId
        } else {
            view?.findViewById<RemitEditTextView>(CardViewIds.fieldCustomerIdGb)
        }
        customerId = phoneField!!.text.toString()

        // An empty entry shows an error and makes no request.
        if (customerId.isEmpty()) {
            AgentIdHelper.showError(requireContext(), "Please enter customer phone number!")
        } else {
            Log.d("phone number check", customerId)
            // The dial code has no plus sign, so entering 123456789 with ZA sends 27123456789.
            val finalCustomerPhoneNumber = dialCode + customerId
            Log.d("final number check", finalCustomerPhoneNumber)
            // Each submit starts a new lookup and attaches an observer tied to the view lifecycle,
            // so observation stops when the view is destroyed.
            val liveLookedUpCustomer =
                customersViewModel!!.lookUpCustomerByCode(sessionToken!!, finalCustomerPhoneNumber)
            liveLookedUpCustomer.observe(
                viewLifecycleOwner
            ) { lookupResource: Resource<CustomerLookUpResponseView>? ->
                if (lookupResource != null) {
                    handleLookupResult(lookupResource)
                }
            }
        }
    }

    private fun updatePhoneFieldVisibility() {
        // Only the field that matches selectedCountry is visible, and it is the same field that
        // searchCustomer reads.
        if ("ZA" == selectedCountry) {
            fieldCustomerId.visibility = View.VISIBLE
            fieldCustomerIdGB.visibility = View.GONE
        } else {
            fieldCustomerId.visibility = View.GONE
            fieldCustomerIdGB.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("ONRESUME", "On resume")
        // On return to this screen the form comes back unless a lookup is still showing progress.
        if (progressBar.visibility == View.GONE) {
            holderForm.visibility = View.VISIBLE
        }
        // The cast assumes the host is MainActivity, and the !! throws if the fragment is
        // detached. The current time is passed to the activity's refresh check.
        val activity = activity as MainActivity?
        activity!!.onRefreshCheck(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // buttonCancel was bound in onCreateView, which runs before this method, so it is ready
        // here.
        buttonCancel.setOnClickListener { view ->
            navigateBack() // Navigate back to the previous destination
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set initial dial code - South Africa by default
        fieldCustomerId.setPhoneCodeViewText("+$dialCode")
        updatePhoneFieldVisibility()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreate calls initViewModel with the factory.
        FragmentInjector.inject(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionStore = SessionPreferences(requireContext())
        // The stored application token is turned into the auth value used for every lookup made
        // from this screen.
        sessionToken = authHeader(sessionStore!!.getApplicationToken())
        initViewModel()
        // The builder is tied to the host activity and reused for every result dialog.
        alertBuilder = AlertDialog.Builder(requireActivity())
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_screen_user_find, container, false)
        fieldCustomerId = view.findViewById(R.id.field_customer_id)
        fieldCustomerIdGB = view.findViewById(R.id.field_customer_id_gb)
        buttonSubmit = view.findViewById(R.id.button_submit)
        buttonCancel = view.findViewById(R.id.button_cancel)
        progressBar = view.findViewById(R.id.progress_bar)
        holderForm = view.findViewById(R.id.holder_form)
        // Submitting only starts a lookup. The result arrives later through the observer in
        // searchCustomer.
        buttonSubmit.setOnClickListener { v: View? -> searchCustomer() }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
