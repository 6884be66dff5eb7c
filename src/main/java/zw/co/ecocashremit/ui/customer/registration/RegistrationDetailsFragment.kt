/*
 * Shows the customer registration details form, checks what the user entered, and creates the
 * customer through CustomerViewModel using an auth header built from the stored application token.
 * The spinner listeners, the country dialog callbacks and the wallet checkbox store the user's
 * choices in fields. submitForm and saveFormState then read those fields together with the text
 * views. The customer result LiveData controls the loading and content views. On success, the form
 * is saved into a CustomerStateViewModel scoped to the main_nav graph, and the app moves on to the
 * sections screen. When that saved form marks the details section as complete, restoreFormState
 * fills the form back in, and the submit button then only navigates back. The lifecycle order
 * matters: onAttach injects the factory, onCreate builds the token and view models, onViewCreated
 * wires the views, and EventBus is registered only between onStart and onStop.
 */
package zw.co.ecocashremit.ui.customer.registration

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.identity.CountryData
import app.identity.NationalityDataView2
import app.identity.CountryView2
import app.identity.CustomerAttributesView2
import app.identity.CustomerDataView2
import app.identity.CustomerView
import app.identity.NationalityView2
import app.identity.RelationshipView2

import app.common.CardViewIds
import app.common.authHeader
import app.common.extractNames

import app.form.options.DocumentLists
import app.form.options.DocumentType
import app.form.options.Gender
import app.form.options.GenderLists

import app.address.AddressItem

import app.injection.ViewModelFactory

import app.prefs.SessionPreferences

import app.security.AgentIdHelper

import injection.FragmentInjector

import events.CountryPickedEvent

import zw.co.ecocashremit.MainActivity
import zw.co.ecocashremit.controllers.dialogs.CountryPickDialog
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.CustomerStateViewModel
import zw.co.ecocashremit.viewmodel.address.AddressViewModel
import zw.co.ecocashremit.viewmodel.customer.CustomerViewModel
import zw.co.ecocashremit.widgets.RemitEditTextView
import zw.co.ecocashremit.widgets.RemitListingView
import zw.co.ecocashremit.widgets.RemitSelectionView
import zw.co.ecocashremit.za.production.R

class RegistrationDetailsFragment : Fragment() {

    /**
     * Set by FragmentInjector in onAttach, which runs before onCreate uses it in initViewModels.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var addressViewModel: AddressViewModel
    /**
     * Taken from the main_nav back stack entry rather than this fragment, so its form outlives
     * this screen and is shared with any fragment in that graph that asks the same entry.
     */
    private lateinit var customerStateViewModel: CustomerStateViewModel
    private lateinit var sessionPrefs: SessionPreferences
    /**
     * Built once in onCreate from the session's application token and passed with every
     * createCustomer call.
     */
    private lateinit var tokenHeader: String
    /**
     * Both flags are overwritten from the fragment arguments in onViewCreated when arguments
     * exist, and both are forwarded unchanged in the success bundle.
     */
    private var isUpgrade = false
    private var isRegistration  = true

    /**
     * Set by a type 2 CountryPickedEvent or by restoreFormState, and sent as the sending country
     * relationship id in submitForm.
     */
    private var countryId: String = ""
    /**
     * Set by a type 1 CountryPickedEvent or by restoreFormState, and sent as the nationality
     * relationship id.
     */
    private var nationalityId: String = ""
    private var countryName: String = ""
    /**
     * Holds the entry of provinces_ids at the selected province position; it is empty while the
     * hint row is selected, and validateForm rejects that.
     */
    private var county: String = ""
    /**
     * The raw province spinner position, saved so that restoreFormState can select the same row
     * again.
     */
    private var provinceIndex: Int = 0
    /**
     * Shown as "+27" in the phone field until a sending country supplies its own prefix; it is
     * also the first element of the mobile list sent to the server.
     */
    private var phonePrefix: String = "27"

    /**
     * Null until the gender spinner reports a selection or a saved form is restored, "" for the
     * hint row, otherwise a genderSymbol from genders.
     */
    private var gender: String? = null
    /**
     * "" for the hint row, otherwise the documentId at the selected position of idDocuments.
     */
    private var idDocumentId: String? = null
    /**
     * Copied from the date of birth field when submit is clicked, before validation, because the
     * "SI" check in validateForm reads this field.
     */
    private var dob: String? = null
    /**
     * Kept in step with the wallet checkbox by its change listener.
     */
    private var createWallet = false
    /**
     * Set only by restoreFormState; while true, the submit button navigates back instead of
     * validating and sending again.
     */
    private var detailsCompleted = false

    /**
     * Cleared and refilled from each successful address find result in observeAddressPredictions.
     */
    private var predictedAddresses: ArrayList<AddressItem> = ArrayList()

    private val emptyValue: String = ""
    /**
     * Spinner positions index straight into this list, and position 0 is treated as the hint row
     * by the gender listener.
     */
    private val genders: List<Gender> = GenderLists.genderList
    private var idDocuments: List<DocumentType> = emptyList()


    /**
     * Counts whole years from the year difference and takes one off when this year's birthday is
     * still ahead. For example, a year difference of 18 with a birth month later than the current
     * month gives 17, so the result is false.
     */
    private fun isAdult(dob: Date?): Boolean {
        var age: Int = 0
        // A missing or unparsed date counts as not adult, so validateForm shows the age message
        // for it.
        if (dob == null) {
            return false
        }
        val today = Calendar.getInstance()
        val birthDate = Calendar.getInstance()
        birthDate.time = dob
        age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)
        // The birthday has not come round yet this year
        age = if ((birthDate.get(Calendar.MONTH) > today.get(Calendar.MONTH)) ||
            (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)
                    && birthDate.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))
        ) {
            age - 1
        } else {
            age
        }
        // A person whose 18th birthday is today gives a year difference of 18 with no adjustment,
        // so this passes.
        return age >= 18
    }

    /**
     * The outcome arrives later through the LiveData watched in observeCustomerResult, not as a
     * return value.
     */
    private fun submitCustomer(customer: CustomerView) {
        customerViewModel.createCustomer(tokenHeader, customer)
    }

    /**
     * Locks the inner edit text against focus, input and the cursor, without clearing its text.
     */
    private fun disableEditing(remitEditTextView: RemitEditTextView) {
        remitEditTextView.editText.isFocusable = false
        remitEditTextView.editText.isEnabled = false
        remitEditTextView.editText.isCursorVisible = false
    }

    /**
     * The cast requires the host activity to be MainActivity; the error observer calls this when
     * the server asks for a password reset.
     */
    private fun logout() {
        (activity as MainActivity).navigateToPasswordReset()
    }

    /**
     * Also restores focusableInTouchMode, which Android clears when a view is made unfocusable, so
     * a field locked earlier by disableEditing can be touched again.
     */
    private fun enableEditing(remitEditTextView: RemitEditTextView) {
        remitEditTextView.editText.isFocusable = true
        remitEditTextView.editText.isEnabled = true
        remitEditTextView.editText.isCursorVisible = true
        remitEditTextView.editText.isFocusableInTouchMode = true
    }

    /**
     * Writes the retrieved address into the address fields, locks or unlocks the postal code,
     * reveals the address block and resets the province hint; the province selection and county
     * are left as they were.
     */
    private fun fillAddress(addressItem: AddressItem) {
        requireView().findViewById<RemitEditTextView>(CardViewIds.address1).setText(addressItem.line1)
        requireView().findViewById<RemitEditTextView>(CardViewIds.address2).setText(addressItem.line2)
        requireView().findViewById<RemitEditTextView>(CardViewIds.city).setText(addressItem.city)
        requireView().findViewById<RemitEditTextView>(CardViewIds.postalCode).setText(addressItem.postalCode)
        // A postal code supplied by the lookup is locked, otherwise the user can type one
        if (requireView().findViewById<RemitEditTextView>(CardViewIds.postalCode).getText().toString().isNotEmpty()) {
            disableEditing(requireView().findViewById(CardViewIds.postalCode))
        } else {
            enableEditing(requireView().findViewById(CardViewIds.postalCode))
        }
        requireView().findViewById<LinearLayout>(CardViewIds.addressLayout)
            .setVisibility(View.VISIBLE)
        requireView().findViewById<RemitSelectionView>(CardViewIds.province)
            .setHint("Province")
    }

    /**
     * Turns a list of gender or document objects into display names through extractNames; needs an
     * attached activity because of activity!!.
     */
    private fun createSpinnerAdapter(list: List<*>): ArrayAdapter<String> {
        return ArrayAdapter<String>(
            activity!!,
            android.R.layout.simple_list_item_1,
            extractNames(list)
        )
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Matches documentId case-insensitively, so "si" finds an "SI" entry. It returns -1 when
     * nothing matches or when the selection is null.
     */
    private fun indexOfDocument(selection: String?, list: List<DocumentType>): Int {
        for (i in list.indices) {
            if (list[i].documentId.equals(selection, ignoreCase = true))
                return i
        }
        return -1
    }

    /**
     * Wires every control on the form; it uses requireView, so it can only run once the view
     * exists, as it does from onViewCreated.
     */
    private fun setupListeners() {
        requireView().findViewById<RemitSelectionView>(CardViewIds.gender).spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 is the hint row: "" here later makes validateForm fail with the
                    // gender view's error message.
                    if (position == 0) {
                        gender = ""
                        requireView().findViewById<RemitSelectionView>(CardViewIds.gender)
                            .setMode(RemitSelectionView.RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_HINT)
                    } else {
                        requireView().findViewById<RemitSelectionView>(CardViewIds.gender)
                            .setValid(true)
                        // Relies on the gender adapter being built from this same genders list in
                        // the same order, so that the positions line up.
                        gender = genders[position].genderSymbol
                        requireView().findViewById<RemitSelectionView>(CardViewIds.gender)
                            .setMode(RemitSelectionView.RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_NORMAL)
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            }



        requireView().findViewById<RemitSelectionView>(CardViewIds.idDocument).spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {

                    if (position == 0) {
                        idDocumentId = ""
                        requireView().findViewById<RemitSelectionView>(CardViewIds.idDocument)
                            .setMode(RemitSelectionView.RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_HINT)
                    } else {
                        requireView().findViewById<RemitSelectionView>(CardViewIds.idDocument)
                            .setValid(true)
                        // Indexes the same idDocuments list that the ID adapter is built from in
                        // onViewCreated, so positions correspond.
                        idDocumentId = idDocuments[position].documentId
                        requireView().findViewById<RemitSelectionView>(CardViewIds.idDocument)
                            .setMode(RemitSelectionView.RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_NORMAL)
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            }

        requireView().findViewById<RemitSelectionView>(CardViewIds.province).spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {
                    // Stored even for the hint row, so that a later save can restore position 0.
                    provinceIndex = position
                    if (position == 0) {
                        county = ""
                        requireView().findViewById<RemitSelectionView>(CardViewIds.province)
                            .setMode(RemitSelectionView.RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_HINT)
                    } else {
                        // provinces_ids must run parallel to the provinces array that feeds the
                        // adapter; position 3 in the visible names maps to the id at index 3 here.
                        county =
                            resources.getStringArray(R.array.provinces_ids)[position]
                        requireView().findViewById<RemitSelectionView>(CardViewIds.province)
                            .setMode(RemitSelectionView.RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_NORMAL)
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            }

        // Clears any invalid mark, then opens the picker with type 2. The "COUNTRY" tag lets
        // onCountryPickedEvent find and dismiss the dialog, and type 2 sends the result to the
        // sending country branch.
        requireView().findViewById<RemitListingView>(CardViewIds.sendingCountry)
            .setOnClickListener {
                requireView().findViewById<RemitListingView>(CardViewIds.sendingCountry)
                    .setValid(true)
                CountryPickDialog.newInstance(
                    "sending_countries",
                    2
                ).show(
                    parentFragmentManager,
                    "COUNTRY"
                )
            }

        // Type 1 makes onCountryPickedEvent treat the picked country as the nationality.
        requireView().findViewById<RemitListingView>(CardViewIds.nationality)
            .setOnClickListener {
                CountryPickDialog.newInstance(
                    "all_countries",
                    1
                ).show(
                    parentFragmentManager,
                    "COUNTRY"
                )
            }

        // Also fires when the code changes isChecked in restoreFormState or onCountryPickedEvent,
        // as long as the checked state actually changes.
        requireView().findViewById<CheckBox>(CardViewIds.walletCheckBox).setOnCheckedChangeListener { _, isChecked  ->
            createWallet = isChecked
        }

        requireView().findViewById<MaterialButton>(CardViewIds.submitButton)
            .setOnClickListener {
                // Once the details were restored as completed, the button shows "Done" and only
                // goes back; nothing is sent again.
                if (detailsCompleted) {
                    navigateBack()
                    return@setOnClickListener
                }
                dob = requireView().findViewById<RemitEditTextView>(CardViewIds.dob).getText().toString()
                // submitForm runs only when every check passes; a failed check has already shown
                // its own error.
                if (validateForm())
                    submitForm()

            }

        requireView().findViewById<MaterialButton>(CardViewIds.cancelButton)
            .setOnClickListener {
                navigateBack()
            }


    }


    /**
     * The customer and address view models belong to this fragment, while the state view model
     * belongs to the main_nav graph entry. Because this runs in onCreate, the fragment must
     * already be hosted by a NavHostFragment.
     */
    private fun initViewModels() {

        customerViewModel = ViewModelProviders.of(this,viewModelFactory)[CustomerViewModel::class.java]
        addressViewModel = ViewModelProviders.of(this,viewModelFactory)[AddressViewModel::class.java]

        val navController = NavHostFragment.findNavController(this)
        val navBackStackEntry = navController.getViewModelStoreOwner(R.id.main_nav)
        customerStateViewModel = ViewModelProvider(navBackStackEntry)[CustomerStateViewModel::class.java]

    }

    /**
     * Has the same effect as hideLoading; both reveal the scroll view and hide the progress bar.
     */
    private fun showContent() {
        requireView().findViewById<ScrollView>(CardViewIds.scrollView).setVisibility(View.VISIBLE)
        requireView().findViewById<ProgressBar>(CardViewIds.progressBar).setVisibility(View.GONE)
    }

    /**
     * Hides the whole form while a request is running, so no field can be edited until a result
     * arrives.
     */
    private fun showLoading() {
        requireView().findViewById<ScrollView>(CardViewIds.scrollView).setVisibility(View.GONE)
        requireView().findViewById<ProgressBar>(CardViewIds.progressBar).setVisibility(View.VISIBLE)
    }

    private fun hideLoading() {
        requireView().findViewById<ScrollView>(CardViewIds.scrollView).setVisibility(View.VISIBLE)
        requireView().findViewById<ProgressBar>(CardViewIds.progressBar).setVisibility(View.GONE)
    }

    private fun navigateToSections(bundle: Bundle) {

        findNavController()
            .navigate(
                R.id.action_registrationDetailsScreenFragment_to_registrationSectionsScreenFragment,
                bundle
            )
    }

    /**
     * LOADING hides the form, SUCCESS saves the form and moves to the sections screen, and ERROR
     * shows the form again with a toast.
     */
    private fun observeCustomerResult() {
        customerViewModel.getResultLiveData().observe(viewLifecycleOwner, { result ->

            when (result.status) {
                ResourceState.LOADING -> {
                    showLoading()
                }

                ResourceState.SUCCESS -> {
                    hideLoading()
                    Toast.makeText(requireContext(), "User was registered successfully", Toast.LENGTH_SHORT).show()
                    // The save runs before navigating because saveFormState reads the view's
                    // fields, and the next screens read the shared form. The id and userStatus
                    // must be non-null here.
                    result.data?.let { response ->
                        saveFormState(
                            response.data.id!!,
                            response.data.attributes.userStatus!!
                        )
                    }

                    // The sections screen receives the new customer's code and id, isCompleted set
                    // to true, the CUSTOMER identifier as an ordinal, and both mode flags.
                    val bundle = Bundle()
                    bundle.putString("code", result.data?.data?.attributes?.code)
                    bundle.putString("userId", result.data?.data?.id)
                    bundle.putBoolean("isCompleted", true)
                    bundle.putInt("identifier", SectionsIdentifier.CUSTOMER.ordinal)
                    bundle.putBoolean("isRegistration", isRegistration)
                    bundle.putBoolean("isUpgrade", isUpgrade)

                    navigateToSections(bundle)
                }
                ResourceState.ERROR -> {
                    showContent()
                    result.message?.let { message ->
                        Log.e("CUSTOMER", message)
                        // This one server message sends the user to password reset; any other
                        // message is only shown as a toast.
                        if (message == "password_reset_needed") {
                            Toast.makeText(requireContext(), "You do not have permission to perform this action, you must set a new password", Toast.LENGTH_LONG).show()
                            logout()
                        } else {
                            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Each successful find replaces the whole predictions list, so stale results never mix with
     * new ones; loading needs no handling.
     */
    private fun observeAddressPredictions() {
        addressViewModel.getFindResult().observe(viewLifecycleOwner, { result ->

            when (result.status) {
                ResourceState.LOADING -> {

                }

                ResourceState.SUCCESS -> {
                    predictedAddresses.run {
                        clear()
                        result.data?.let { addAll(it.items) }
                    }
                }
                ResourceState.ERROR -> {
                    result.message?.let { message ->
                        Log.e("LOQATE", message)
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    /**
     * A successful retrieve fills the form from the first item in the returned list.
     */
    private fun observeAddressDetails() {
        addressViewModel.getRetrieveResult().observe(viewLifecycleOwner, { result ->

            when (result.status) {
                ResourceState.LOADING -> {

                }

                ResourceState.SUCCESS -> {
                    fillAddress(result.data?.items!![0])
                }
                ResourceState.ERROR -> {
                    result.message?.let { message ->
                        Log.e("LOQATE", message)
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }



    /**
     * Does nothing unless the shared form marks the details section as complete. Otherwise it
     * refills every view and field from that form and turns submit into "Done".
     */
    private fun restoreFormState() {
        val customerForm = customerStateViewModel.form
        if (!customerForm.sectionsCompleted[MainActivity.EWZRemitCompletedSectionType.EWZ_REMIT_COMPLETED_SECTION_DETAILS.ordinal]) {
            return
        }
        detailsCompleted = true

        requireView().findViewById<MaterialButton>(CardViewIds.submitButton).setText("Done")
        requireView().findViewById<LinearLayout>(CardViewIds.addressLayout).visibility = View.VISIBLE
        requireView().findViewById<RemitEditTextView>(CardViewIds.email).setText(customerForm.email)
        requireView().findViewById<RemitEditTextView>(CardViewIds.firstName).setText(customerForm.firstName)
        requireView().findViewById<RemitEditTextView>(CardViewIds.middleName).setText(customerForm.middleName)
        requireView().findViewById<RemitEditTextView>(CardViewIds.surname).setText(customerForm.surname)
        requireView().findViewById<RemitEditTextView>(CardViewIds.phone).setText(customerForm.phone)
        requireView().findViewById<RemitEditTextView>(CardViewIds.idNumber).setText(customerForm.idNumber)
        requireView().findViewById<RemitEditTextView>(CardViewIds.address1).setText(customerForm.address1)
        requireView().findViewById<RemitEditTextView>(CardViewIds.address2).setText(customerForm.address2)
        requireView().findViewById<RemitEditTextView>(CardViewIds.city).setText(customerForm.city)
        requireView().findViewById<RemitEditTextView>(CardViewIds.postalCode).setText(customerForm.postalCode)
        requireView().findViewById<RemitEditTextView>(CardViewIds.occupation).setText(customerForm.occupation)

        gender = customerForm.gender
        // Maps "F" to spinner row 2 and "M" to row 1. Any other value leaves the spinner where it
        // is, while the gender field still takes the saved value.
        if ("F".equals(gender, ignoreCase = true)) {
            requireView().findViewById<RemitSelectionView>(CardViewIds.gender).spinner.setSelection(2)
        } else if ("M".equals(gender, ignoreCase = true)) {
            requireView().findViewById<RemitSelectionView>(CardViewIds.gender).spinner.setSelection(1)
        }

        dob = customerForm.dob
        requireView().findViewById<RemitEditTextView>(CardViewIds.dob).setText(dob)

        idDocumentId = customerForm.idDocumentId
        requireView().findViewById<RemitSelectionView>(CardViewIds.idDocument).spinner
            .setSelection(indexOfDocument(idDocumentId, DocumentLists.idDocumentList))

        createWallet = customerForm.createWallet
        requireView().findViewById<CheckBox>(CardViewIds.walletCheckBox).isChecked = createWallet

        // The county is restored directly as well as through the spinner position, so it is set
        // even before the province listener reacts.
        county = customerForm.county
        requireView().findViewById<RemitSelectionView>(CardViewIds.province).spinner
            .setSelection(customerForm.provinceIndex)

        requireView().findViewById<RemitListingView>(CardViewIds.nationality).setText(customerForm.nationality)
        nationalityId = customerForm.nationalityId
        phonePrefix = customerForm.phonePrefix
        countryId = customerForm.countryId
        countryName = customerForm.countryName
        // The phone field's "+prefix" label is refreshed afterwards in onViewCreated, which runs
        // after this method and so shows the restored prefix.
        requireView().findViewById<RemitListingView>(CardViewIds.sendingCountry).setText(countryName)

    }

    /**
     * Copies every text view and choice field into the shared form, together with the server's id
     * and status. It then marks the details section complete, which is the flag restoreFormState
     * checks, and publishes the form through updateForm.
     */
    private fun saveFormState(customerId: String, userStatus: String) {
        val customerForm = customerStateViewModel.form
        customerForm.userId = customerId
        customerForm.userStatus = userStatus
        customerForm.email = requireView().findViewById<RemitEditTextView>(CardViewIds.email).getText().toString()
        customerForm.firstName = requireView().findViewById<RemitEditTextView>(CardViewIds.firstName).getText().toString()
        customerForm.middleName = requireView().findViewById<RemitEditTextView>(CardViewIds.middleName).getText().toString()
        customerForm.surname = requireView().findViewById<RemitEditTextView>(CardViewIds.surname).getText().toString()
        customerForm.phone = requireView().findViewById<RemitEditTextView>(CardViewIds.phone).getText().toString()
        customerForm.phonePrefix = phonePrefix
        customerForm.idNumber = requireView().findViewById<RemitEditTextView>(CardViewIds.idNumber).getText().toString()
        customerForm.address1 = requireView().findViewById<RemitEditTextView>(CardViewIds.address1).getText().toString()
        customerForm.address2 = requireView().findViewById<RemitEditTextView>(CardViewIds.address2).getText().toString()
        customerForm.city = requireView().findViewById<RemitEditTextView>(CardViewIds.city).getText().toString()
        customerForm.postalCode = requireView().findViewById<RemitEditTextView>(CardViewIds.postalCode).getText().toString()
        customerForm.occupation = requireView().findViewById<RemitEditTextView>(CardViewIds.occupation).getText().toString()

        customerForm.gender = gender
        customerForm.dob = dob
        customerForm.idDocumentId = idDocumentId
        customerForm.createWallet = createWallet
        customerForm.county = county
        customerForm.provinceIndex = provinceIndex
        customerForm.nationality = requireView().findViewById<RemitListingView>(CardViewIds.nationality).getText().toString()
        customerForm.nationalityId = nationalityId
        customerForm.countryId = countryId
        customerForm.countryName = countryName

        customerForm.sectionsCompleted[MainActivity.EWZRemitCompletedSectionType.EWZ_REMIT_COMPLETED_SECTION_DETAILS.ordinal] = true

        customerStateViewModel.updateForm(customerForm)
    }

    /**
     * Builds the create request from the views and the choice fields. It assumes validateForm has
     * passed, since idDocumentId is forced non-null here.
     */
    private fun submitForm() {


        val emailText = requireView().findViewById<RemitEditTextView>(CardViewIds.email).getText().toString()
        // An empty email is sent as null rather than as an empty string.
        val email: String? =
            if (emailText.isNotEmpty()) emailText else null
        val first = requireView().findViewById<RemitEditTextView>(CardViewIds.firstName).getText().toString()
        val middle = requireView().findViewById<RemitEditTextView>(CardViewIds.middleName).getText().toString()
        val surname = requireView().findViewById<RemitEditTextView>(CardViewIds.surname).getText().toString()
        val phone = requireView().findViewById<RemitEditTextView>(CardViewIds.phone).getText().toString()
        val idNumber = requireView().findViewById<RemitEditTextView>(CardViewIds.idNumber).getText().toString()
        val address1 = requireView().findViewById<RemitEditTextView>(CardViewIds.address1).getText().toString()
        val address2 = requireView().findViewById<RemitEditTextView>(CardViewIds.address2).getText().toString()
        val city = requireView().findViewById<RemitEditTextView>(CardViewIds.city).getText().toString()
        val code = requireView().findViewById<RemitEditTextView>(CardViewIds.postalCode).getText().toString()
        val occupation = requireView().findViewById<RemitEditTextView>(CardViewIds.occupation).getText().toString()

        // An empty postal code is sent as "0000"
        val postalCode: String =
            if (code.isEmpty()) "0000" else code

        // For example, prefix "27" and phone "821234567" produce the list ["27", "821234567"].
        val mobileArray = listOf(phonePrefix, phone)

        // The arguments are positional and their order must match the CustomerAttributesView2
        // constructor; the three "" values fill fixed slots between county and idNumber.
        val attributes = CustomerAttributesView2(email, first, middle, surname,
            mobileArray,gender, dob, idDocumentId!!, postalCode, address1, address2,
            city, createWallet, county,"",
            "","",
            idNumber, occupation)

        // Both relationships use the "countries" type and differ only in the id taken from the
        // picker fields.
        val sendingCountry = CountryData("countries", countryId)
        val nationalityData = NationalityDataView2("countries", nationalityId)
        val nationalityRel = NationalityView2(nationalityData)
        val sendingCountryRel = CountryView2(sendingCountry)

        val relationship  = RelationshipView2(sendingCountryRel, nationalityRel)

        // The id is null, and the record has the "customers" type.
        val data = CustomerDataView2("customers",null, attributes, relationship)
        val customer = CustomerView(data)
        submitCustomer(customer)

    }

    /**
     * Listeners and adapters come first, so restoreFormState can select spinner rows that already
     * have items. Observers are attached to the view lifecycle, and the phone prefix label is set
     * last so it shows either the restored prefix or the default.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        idDocuments = DocumentLists.idDocumentList
        val genderAdapter = createSpinnerAdapter(genders)
        val idAdapter = createSpinnerAdapter(idDocuments)
        requireView().findViewById<RemitSelectionView>(CardViewIds.gender).setAdapter(genderAdapter)
        requireView().findViewById<RemitSelectionView>(CardViewIds.idDocument).setAdapter(idAdapter)
        // The rows come from the provinces array resource, whose positions match provinces_ids in
        // the province listener.
        val provinceAdapter = ArrayAdapter.createFromResource(
            context!!,
            R.array.provinces, android.R.layout.simple_list_item_1
        )
        requireView().findViewById<RemitSelectionView>(CardViewIds.province).setAdapter(provinceAdapter)
        observeCustomerResult()
        observeAddressPredictions()
        observeAddressDetails()
        restoreFormState()
        // getBoolean returns false for a missing key, so arguments without these keys turn off
        // both flags.
        arguments?.let {
            isRegistration = it.getBoolean("isRegistration")
            isUpgrade = it.getBoolean("isUpgrade")
        }
        requireView().findViewById<RemitEditTextView>(CardViewIds.phone).setPhoneCodeViewText("+$phonePrefix")
    }

    /**
     * Injection must finish here, before onCreate calls initViewModels with the factory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SessionPreferences needs an attached activity; the token is read once and reused for
        // every request from this screen.
        sessionPrefs = SessionPreferences(activity!!)
        tokenHeader = authHeader(sessionPrefs.getApplicationToken())
        initViewModels()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_screen_registration_details, container, false)
    }

    /**
     * Passes the current time in milliseconds to MainActivity each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).onRefreshCheck(System.currentTimeMillis())
    }

    /**
     * Registering in onStart and unregistering in onStop limits onCountryPickedEvent to the time
     * the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dismisses the open picker by its "COUNTRY" tag, then uses the event type: 1 sets the
     * nationality, and any other value sets the sending country and phone prefix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountryPickedEvent(event: CountryPickedEvent) {
        parentFragmentManager.findFragmentByTag("COUNTRY")?.let {
            val dialog: CountryPickDialog = it as CountryPickDialog
            dialog.dismiss()
        }

        if (event.type == 1) {
            val nationalityName = event.country.attributes.name
            nationalityId = event.country.id
            requireView().findViewById<RemitListingView>(CardViewIds.nationality).setText(nationalityName)
            // A nationality of "Zimbabwe" clears the wallet checkbox and shows nationalityLayout;
            // any other nationality checks the box and hides that layout.
            if (nationalityName.equals("Zimbabwe", ignoreCase = true)) {
                requireView().findViewById<CheckBox>(CardViewIds.walletCheckBox).isChecked = false
                requireView().findViewById<LinearLayout>(CardViewIds.nationalityLayout).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<CheckBox>(CardViewIds.walletCheckBox).isChecked = true
                createWallet = false
                requireView().findViewById<LinearLayout>(CardViewIds.nationalityLayout).setVisibility(View.GONE)
            }
        } else {
            countryName = event.country.attributes.name
            countryId = event.country.id
            // The prefix is stored without "+" and shown with it, so "27" appears as "+27" and is
            // sent as "27".
            phonePrefix = event.country.attributes.phonePrefix
            requireView().findViewById<RemitListingView>(CardViewIds.sendingCountry).setText(countryName)
            requireView().findViewById<RemitEditTextView>(CardViewIds.phone).setPhoneCodeViewText("+$phonePrefix")
        }
    }


    /**
     * Runs the checks in a fixed order and stops at the first failure, marking that view invalid
     * and showing its error through AgentIdHelper. It returns true only when every check passes.
     */
    fun validateForm(): Boolean {



        val remitEditTextViews = arrayOf<RemitEditTextView>(
            requireView().findViewById<RemitEditTextView>(CardViewIds.firstName),
            requireView().findViewById<RemitEditTextView>(CardViewIds.surname),
            requireView().findViewById<RemitEditTextView>(CardViewIds.dob),
            requireView().findViewById<RemitEditTextView>(CardViewIds.email),
            requireView().findViewById<RemitEditTextView>(CardViewIds.phone),
            requireView().findViewById<RemitEditTextView>(CardViewIds.idNumber),
            requireView().findViewById<RemitEditTextView>(CardViewIds.occupation),
            requireView().findViewById<RemitEditTextView>(CardViewIds.occupation)

        )
        // Each required text view applies its own validate(), and the first one that fails decides
        // the message shown.
        for (remitEditTextView in remitEditTextViews) {
            if (!remitEditTextView.validate()) {
                remitEditTextView.setValid(false)
                AgentIdHelper.showError(
                    requireContext(),
                    remitEditTextView.getErrorMessage()
                )
                return false
            }
        }

        // The email is checked again only when something was typed.
        if (requireView().findViewById<RemitEditTextView>(CardViewIds.email).getText().length > 0 && !requireView().findViewById<RemitEditTextView>(CardViewIds.email).validate()) {
            requireView().findViewById<RemitEditTextView>(CardViewIds.email).setValid(false)
            AgentIdHelper.showError(
                requireContext(),
                requireView().findViewById<RemitEditTextView>(CardViewIds.email).getErrorMessage()
            )
            return false
        }

        if (requireView().findViewById<RemitEditTextView>(CardViewIds.occupation).getText().length > 0 && !requireView().findViewById<RemitEditTextView>(CardViewIds.occupation).validate()) {
            requireView().findViewById<RemitEditTextView>(CardViewIds.occupation).setValid(false)
            AgentIdHelper.showError(
                requireContext(),
                requireView().findViewById<RemitEditTextView>(CardViewIds.occupation).getErrorMessage()
            )
        }

        // Exactly four characters are required, so "123" fails here, while "12a4" passes this
        // check and fails the parse below.
        if (requireView().findViewById<RemitEditTextView>(CardViewIds.postalCode).getText().length != 4) {
            requireView().findViewById<RemitEditTextView>(CardViewIds.postalCode).setValid(false)
            AgentIdHelper.showError(
                requireContext(),
                "Postal Code must have 4 digits." )
            return false

        }

        try {
            // The number itself is discarded; a NumberFormatException is the only signal used.
            Integer.parseInt(requireView().findViewById<RemitEditTextView>(CardViewIds.postalCode).getEditText().getText().toString())
        } catch (ex: NumberFormatException) {
            requireView().findViewById<RemitEditTextView>(CardViewIds.postalCode).setValid(false)
            AgentIdHelper.showError(
                requireContext(),
                "Postal Code must have 4 digits."
            )
            return false
        }

        // A four-digit code of all zeros passes both checks above, so it is rejected separately.
        if (requireView().findViewById<RemitEditTextView>(CardViewIds.postalCode).getEditText().getText().toString() == "0000") {
            requireView().findViewById<RemitEditTextView>(CardViewIds.postalCode).setValid(false)
            AgentIdHelper.showError(
                requireContext(),
                "Invalid Postal Code."
            )
            return false
        }

        // getDate on the date of birth view supplies the Date, and null counts as underage in
        // isAdult.
        val dob = requireView().findViewById<RemitEditTextView>(CardViewIds.dob).getDate()
        if (!isAdult(dob)) {
            requireView().findViewById<RemitEditTextView>(CardViewIds.dob).setValid(false)
            AgentIdHelper.showError(requireContext(), "You must be at least 18 to register")
            return false
        }

        // The hint row leaves gender as "", which fails here with the gender view's error message.
        if (gender!!.isEmpty()) {
            requireView().findViewById<RemitSelectionView>(CardViewIds.gender).setValid(false)
            AgentIdHelper.showError(
                requireContext(),
                requireView().findViewById<RemitSelectionView>(CardViewIds.gender).getErrorMessage()
            )
            return false
        }

        // The user must tick the address confirmation box before the address fields are checked.
        if (!requireView().findViewById<CheckBox>(CardViewIds.addressConfirmCheckBox).isChecked) {
            AgentIdHelper.showError(
                requireContext(),
                "Please confirm address information is valid"
            )
            return false
        }


        // Only these three address views go through validate() here; the postal code was checked
        // above.
        val addressFields = arrayOf<RemitEditTextView>(
            requireView().findViewById<RemitEditTextView>(CardViewIds.address1),
            requireView().findViewById<RemitEditTextView>(CardViewIds.address2),
            requireView().findViewById<RemitEditTextView>(CardViewIds.city)
        )
        for (remitEditTextView in addressFields) {
            if (!remitEditTextView.validate()) {
                remitEditTextView.setValid(false)
                AgentIdHelper.showError(
                    requireContext(),
                    remitEditTextView.getErrorMessage()
                )
                return false
            }
        }

        // The county is empty while the province hint row is selected.
        if (county.length == 0) {
            AgentIdHelper.showError(
                requireContext(),
                "Please Select a province"
            )
            return false
        }

        // A country is present only once the picker has written its name into this listing view.
        if (!requireView().findViewById<RemitListingView>(CardViewIds.sendingCountry).hasText()) {
            requireView().findViewById<RemitListingView>(CardViewIds.sendingCountry).setValid(false)
            AgentIdHelper.showError(
                requireContext(),
                "Please Select a Valid country."
            )
            return false
        }

        if (!requireView().findViewById<RemitListingView>(CardViewIds.nationality).hasText()) {
            requireView().findViewById<RemitListingView>(CardViewIds.nationality).setValid(false)
            AgentIdHelper.showError(
                requireContext(),
                "Please Select a Valid id_nationality"
            )
            return false
        }



        // The hint row sets idDocumentId to "". In that case the message comes from the ID type
        // selection.
        if (idDocumentId!!.isEmpty()) {
            requireView().findViewById<RemitSelectionView>(CardViewIds.idDocument).setValid(false)
            AgentIdHelper.showError(
                requireContext(),
                requireView().findViewById<RemitSelectionView>(CardViewIds.idDocument).getErrorMessage()
            )
            return false
        }

        // "SI" documents are checked against the entered date of birth
        if (idDocumentId.equals("SI", ignoreCase = true) &&
            !RemitEditTextView.validateIdNumber(
                requireView().findViewById<RemitEditTextView>(CardViewIds.idNumber).getText().toString(),
                requireView().findViewById<RemitEditTextView>(CardViewIds.idNumber), this.dob
            )
        ) {
            requireView().findViewById<RemitEditTextView>(CardViewIds.idNumber).setValid(false)
            AgentIdHelper.showError(
                requireContext(),
                requireView().findViewById<RemitEditTextView>(CardViewIds.idNumber).getErrorMessage()
            )
            return false
        }
        // Every check has passed, so submitForm may build the request.
        return true
    }

    companion object
}
