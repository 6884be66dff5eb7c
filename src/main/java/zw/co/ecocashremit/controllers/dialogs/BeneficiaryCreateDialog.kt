/*
 * Collects a new beneficiary's name, birth date, contact, ID and address details in a
 * MaterialDialog form and submits them through a view model. onAttach injects the factory,
 * onCreate builds the bearer header and the view model, and onCreateDialog builds the dialog,
 * binds the fields and hides the form. Tapping the country field opens a country picker, and the
 * chosen country comes back as an EventBus event that fills the country id and phone prefix and
 * reveals the form. Confirm runs validateFields, then submitBeneficiary builds the request and
 * observeSubmit watches the LiveData, switching between progress and form until success posts
 * BeneficiaryAddedEvent and dismisses.
 */
package zw.co.ecocashremit.controllers.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.common.authHeader
import app.common.extractNames

import app.form.options.DocumentLists
import app.form.options.GenderLists

import events.BeneficiaryAddedEvent
import events.CountryPickedEvent

import injection.FragmentInjector
import app.injection.ViewModelFactory

import app.prefs.SessionPreferences

import resource.Resource

import beneficiary.model.BeneficiaryAttributesView
import beneficiary.model.BeneficiaryCountryDataView
import beneficiary.model.BeneficiaryCountryView
import beneficiary.model.BeneficiaryDataView
import beneficiary.model.BeneficiaryRelationshipsView
import beneficiary.model.BeneficiaryRequestView
import beneficiary.model.BeneficiaryResponseView

import javax.inject.Inject

import org.greenrobot.eventbus.ThreadMode

import zw.co.ecocashremit.controllers.dialogs.state.ZendetroState
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.beneficiary.ZendetroBeneficiaryViewModel
import zw.co.ecocashremit.widgets.RemitEditTextView
import zw.co.ecocashremit.widgets.RemitListingView
import zw.co.ecocashremit.widgets.RemitSelectionView
import zw.co.ecocashremit.widgets.RemitSelectionView.RemitSelectionViewMode
import zw.co.ecocashremit.za.production.R

class BeneficiaryCreateDialog : DialogFragment() {
    /**
     * The view fields are lateinit and assigned only in onCreateDialog, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var firstNameView: RemitEditTextView
    private lateinit var middleNameView: RemitEditTextView
    private lateinit var lastNameView: RemitEditTextView
    private lateinit var dobView: RemitEditTextView
    private lateinit var phoneView: RemitEditTextView
    private lateinit var emailView: RemitEditTextView
    private lateinit var idTypeView: RemitSelectionView
    private lateinit var idNumberView: RemitEditTextView
    private lateinit var addressLine1View: RemitEditTextView
    private lateinit var addressLine2View: RemitEditTextView
    private lateinit var cityView: RemitEditTextView
    private lateinit var postCodeView: RemitEditTextView
    private lateinit var countryView: RemitListingView
    private lateinit var progressBar: ProgressBar
    private lateinit var detailView: LinearLayout
    private lateinit var contentContainer: LinearLayout


    /**
     * Built in onCreate from the session's application token and force-unwrapped in observeSubmit.
     */
    private var bearerHeader: String? = null
    /**
     * Set by submitBeneficiary immediately before observeSubmit reads it, so the let block there
     * always sees the latest request.
     */
    private var request: BeneficiaryRequestView? = null

    /**
     * Holds "" for the hint entry and a documentId otherwise; validateFields unwraps it with !!,
     * so a spinner selection callback must have run before Confirm.
     */
    private var idDocumentId: String? = null
    /**
     * countryId, phonePrefix and countryName are filled only by onCountryPickedEvent, and
     * submitBeneficiary force-unwraps the first two.
     */
    private var countryId: String? = null
    private var phonePrefix: String? = null
    private var countryName: String? = null


    /**
     * Filled by FragmentInjector in onAttach, which runs before onCreate's initViewModel reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    /**
     * Keeps code and type in the fragment arguments so they survive recreation; observeSubmit
     * later reads CODE as the customer id.
     */
    companion object Factory {
        /**
         * TYPE is compared with ZendetroState.EDIT.name in onCreateDialog. The EDIT value ends
         * in notImplemented().
         */
        fun newInstance(code: String, type: String): BeneficiaryCreateDialog {
            val dialog = BeneficiaryCreateDialog()
            val args = Bundle()
            args.putString("CODE", code)
            args.putString("TYPE", type)
            dialog.arguments = args
            return dialog
        }
    }


    /**
     * Nests the picked country id under relationships and the form text under attributes, then
     * stores the request and starts the call. Mobile is a two-element list of prefix then number:
     * prefix "27" and typed "821234567" give ["27", "821234567"].
     */
    private fun submitBeneficiary() {
        val beneficiaryCountryData = BeneficiaryCountryDataView(id = countryId!!)
        val beneficiaryCountry = BeneficiaryCountryView(data = beneficiaryCountryData)
        val beneficiaryRelationship = BeneficiaryRelationshipsView(country = beneficiaryCountry)
        // Kotlin allows positional arguments after named ones only when the named ones sit in
        // their declared positions, so the unnamed values fill the constructor's parameters in
        // order; reordering the model's parameters would swap names and address parts without a
        // compile error.
        val attributes = BeneficiaryAttributesView(
            mobile = listOf(phonePrefix!!, phoneView.text.toString()),
            email = emailView.text.toString(),
            firstNameView.text.toString(),
            middleNameView.text.toString(),
            lastNameView.text.toString(),
            dobView.text.toString(),
            postCodeView.text.toString(),
            addressLine1View.text.toString(),
            addressLine2View.text.toString(),
            cityView.text.toString(),
            idVerificationType = idDocumentId!!,
            idDocumentNumber = idNumberView.text.toString()
        )


        val beneficiaryData =
            BeneficiaryDataView(
                attributes = attributes,
                relationships = beneficiaryRelationship
            )
        request = BeneficiaryRequestView(data = beneficiaryData)

        observeSubmit()

    }


    /**
     * extractNames turns the items into display strings for the platform's simple_list_item_1 row;
     * context!! throws if the fragment is detached.
     */
    private fun createSpinnerAdapter(listItems: List<Any>): ArrayAdapter<String> {
        val list = extractNames(listItems)

        return ArrayAdapter(
            this.context!!,
            android.R.layout.simple_list_item_1,
            list
        )
    }


    /**
     * Routes each emission of the create call: LOADING swaps the form for the progress bar, ERROR
     * restores the form and reports the message, SUCCESS announces the new beneficiary and closes.
     * The observer is passed in so the terminal branches can detach it.
     */
    private fun handleResource(
        value: Resource<BeneficiaryResponseView>,
        observer: Observer<Resource<BeneficiaryResponseView>>
    ) {
        when (value.status) {
            ResourceState.LOADING -> {
                showProgress()
            }
            ResourceState.ERROR -> {
                showDetailsView()
                zendetroBeneficiaryViewModel.createBeneficiary("", "", null)
                    .removeObserver(observer)
                // A null message means no log and no toast, though the form is still restored.
                if (value.message != null) {
                    Log.e("BENEFICIARY", value.message)
                    Toast.makeText(this.context, value.message, Toast.LENGTH_LONG).show()
                }
            }
            ResourceState.SUCCESS -> {
                hideProgressAndShowDetails()
                Toast.makeText(
                    this.context,
                    "Beneficiary Added Successfully!",
                    Toast.LENGTH_SHORT
                ).show()
                // Other EventBus subscribers learn of the new beneficiary here, while the fragment
                // is still attached.
                EventBus.getDefault().post(BeneficiaryAddedEvent(true))
                zendetroBeneficiaryViewModel.createBeneficiary("", "", null)
                    .removeObserver(observer)

                // Because autoDismiss is false, success and Cancel are the only paths in this
                // class that close the dialog.
                dismiss()

            }
            else -> {
            }
        }
    }


    /**
     * Called in onCreateDialog so the fields stay hidden until a country, and with it the phone
     * prefix, is known.
     */
    private fun hideContent() {
        contentContainer.visibility = View.GONE
    }

    /**
     * Wires the ID type spinner to idDocumentId and the country field to the picker.
     */
    private fun setupFields() {
        createSpinnerAdapter(GenderLists.genderList)
        val idTypeAdapter = createSpinnerAdapter(DocumentLists.zendetroIdDocumentList)
        idTypeView.setAdapter(idTypeAdapter)
        // The adapter position is used directly as an index into zendetroIdDocumentList, so the
        // hint must be that list's element 0: position 2 reads element 2's documentId.
        idTypeView.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the hint entry, not a real document type
                if (position == 0) {
                    // Empty string rather than null, so validateFields' isEmpty check rejects the
                    // hint.
                    idDocumentId = ""
                    idTypeView.setMode(RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_HINT)
                } else {
                    idTypeView.isValid = true
                    idDocumentId =
                        DocumentLists.zendetroIdDocumentList[position].documentId
                    idTypeView.setMode(RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_NORMAL)
                }


            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                notImplemented()
            }
        }
        countryView.setOnClickListener {
            onCountryClick(it)
        }
    }

    /**
     * The picker is shown on the parent fragment manager under tag "COUNTRY", which
     * onCountryPickedEvent uses to find and dismiss it.
     */
    private fun onCountryClick(it: View?) {
        CountryPickDialog.newInstance("all_countries", 1)
            .show(parentFragmentManager, "COUNTRY")
    }


    /**
     * ViewModelProviders scopes the view model to this fragment, so the same instance is returned
     * across configuration changes while the fragment lives.
     */
    private fun initViewModel() {
        zendetroBeneficiaryViewModel =
            ViewModelProviders.of(this, viewModelFactory)
                .get(ZendetroBeneficiaryViewModel::class.java)
    }

    private fun showDetailsView() {
        progressBar.visibility = View.GONE
        detailView.visibility = View.VISIBLE
    }

    /**
     * This and the two show-details methods toggle the same pair of views so that one of progress
     * bar and form is visible at a time.
     */
    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
        detailView.visibility = View.GONE
    }

    private fun hideProgressAndShowDetails() {
        progressBar.visibility = View.GONE
        detailView.visibility = View.VISIBLE
    }

    /**
     * Both the CODE argument and bearerHeader are unwrapped, so the dialog must come from
     * newInstance and onCreate must have run. An anonymous Observer object is used instead of a
     * lambda so that this inside onChanged is the observer itself, which handleResource needs to
     * detach it.
     */
    private fun observeSubmit() {
        val customerId = arguments?.getString("CODE")
        request?.let {
            zendetroBeneficiaryViewModel.createBeneficiary(bearerHeader!!, customerId!!, it)
                .observe(this, object : Observer<Resource<BeneficiaryResponseView>> {
                    override fun onChanged(t: Resource<BeneficiaryResponseView>?) {
                        // Null emissions are ignored.
                        t?.let {
                            handleResource(it, this)
                        }
                    }
                })
        }

    }


    /**
     * Built in onCreateDialog; the button callbacks also receive it as a parameter.
     */
    private lateinit var dialog: MaterialDialog

    /**
     * Submits only when every check passes; with autoDismiss off, a failed check leaves the dialog
     * open showing a toast.
     */
    private fun onConfirmClick(
        dialog: MaterialDialog,
        action: DialogAction
    ) {
        if (validateFields()) {
            submitBeneficiary()
        }
    }

    /**
     * Cancel is the only user-driven close, since cancelable(false) blocks back presses and
     * outside taps.
     */
    private fun onCancelClick(
        dialog: MaterialDialog,
        action: DialogAction
    ) {
        dismiss()
    }


    private fun notImplemented(): Nothing = TODO("not implemented")


    private fun showContent() {
        contentContainer.visibility = View.VISIBLE
    }

    /**
     * Stops at the first failing check, marks that field invalid and toasts its message, so one
     * error shows per Confirm. Order: required text fields, email, country, phone, then ID type.
     */
    private fun validateFields(): Boolean {

        val fields = arrayOf<RemitEditTextView>(
            firstNameView,
            lastNameView,
            dobView,
            phoneView,
            emailView,
            idNumberView,
            addressLine1View,
            cityView
        )
        for (x in fields) {
            if (!x.validate()) {
                x.isValid = false
                Toast.makeText(this.activity, x.getErrorMessage(), Toast.LENGTH_SHORT)
                    .show();
                return false;
            }
        }

        if (emailView.text.isNotEmpty()) {
            if (!emailView.validate()) {
                emailView.isValid = false
                Toast.makeText(this.activity, emailView.getErrorMessage(), Toast.LENGTH_SHORT)
                    .show();
                return false;
            }
        }


        // The country counts as chosen once countryView has text, which only onCountryPickedEvent
        // sets.
        if (!countryView.hasText()) {
            countryView.isValid = false
            Toast.makeText(this.activity, "Please Select a Valid country", Toast.LENGTH_SHORT)
                .show();
            return false;
        }

        // The ID type is checked only after the phone passes; idDocumentId must already be set by
        // the spinner callback or the !! throws.
        if (phoneView.validate()) {
            if (idDocumentId!!.isEmpty()) {
                idTypeView.isValid = false
                Toast.makeText(this.activity, idTypeView.getErrorMessage(), Toast.LENGTH_SHORT)
                    .show();
                return false;
            }
        } else {
            phoneView.isValid = false
            Toast.makeText(this.activity, phoneView.getErrorMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }


        return true
    }

    /**
     * autoDismiss(false) keeps the dialog open after a button click so validation failures don't
     * close it; cancelable(false) ignores back presses and outside taps.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = MaterialDialog.Builder(this.context!!)
            .title("Add Beneficiary Details")
            .customView(R.layout.dialog_create_beneficiary, true)
            .positiveText("Confirm")
            .negativeText("Cancel")
            .onPositive(this::onConfirmClick)
            .onNegative(this::onCancelClick)
            .autoDismiss(false)
            .cancelable(false)
            .build()


        // customView is non-null because the builder set a custom layout; each findViewById type
        // is inferred from the lateinit field it is assigned to.
        firstNameView = dialog.customView!!.findViewById(R.id.field_firstname)
        middleNameView = dialog.customView!!.findViewById(R.id.field_middlename)
        lastNameView = dialog.customView!!.findViewById(R.id.field_surname)
        dobView = dialog.customView!!.findViewById(R.id.field_dob)
        phoneView = dialog.customView!!.findViewById(R.id.field_phone)
        emailView = dialog.customView!!.findViewById(R.id.field_email)
        idTypeView = dialog.customView!!.findViewById(R.id.field_id_type)
        idNumberView = dialog.customView!!.findViewById(R.id.field_id_number)
        addressLine1View = dialog.customView!!.findViewById(R.id.field_address_1)
        addressLine2View = dialog.customView!!.findViewById(R.id.field_address_2)
        cityView = dialog.customView!!.findViewById(R.id.field_city)
        postCodeView = dialog.customView!!.findViewById(R.id.field_postcode)
        countryView = dialog.customView!!.findViewById(R.id.field_country)
        progressBar = dialog.customView!!.findViewById(R.id.progress_bar)
        detailView = dialog.customView!!.findViewById(R.id.scroller_details)
        contentContainer = dialog.customView!!.findViewById(R.id.container)


        hideContent()

        if (arguments?.getString("TYPE") == ZendetroState.EDIT.name) {
            notImplemented()
        }

        setupFields()

        return dialog
    }

    /**
     * Registering in onStart and unregistering in onStop limits country events to the started
     * period; a pick posted while stopped is not received here.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Injection happens before onCreate, which needs viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    private lateinit var zendetroBeneficiaryViewModel: ZendetroBeneficiaryViewModel


    private lateinit var sessionPrefs: SessionPreferences
    /**
     * context!! holds here because onAttach has already run; the header is built once and reused
     * for every submit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionPrefs = SessionPreferences(context!!)
        bearerHeader = authHeader(sessionPrefs.getApplicationToken())

        initViewModel()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * MAIN thread mode runs this on the UI thread whatever thread posted the event, so the view
     * updates below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountryPickedEvent(event: CountryPickedEvent) {
        // The cast relies on the "COUNTRY" tag holding the CountryPickDialog that onCountryClick
        // showed.
        parentFragmentManager.findFragmentByTag("COUNTRY")?.let {
            (it as CountryPickDialog).dismiss()
        }
        showContent()
        countryName = event.country.attributes.name
        countryId = event.country.id
        phonePrefix = event.country.attributes.phonePrefix
        // The phone code view shows the prefix with a leading "+", so "27" appears as "+27", while
        // phonePrefix keeps the bare value sent as the first mobile element.
        phoneView.setPhoneCodeViewText("+" + event.country.attributes.phonePrefix)
        countryView.setText(countryName)

    }


}
