/*
 * Drives one upload step of registration. takePhoto and onActivityResult turn the camera result
 * into a JPEG in the cache directory. onSubmitClicked validates and passes everything to
 * UploadViewModel.upload, and handleUpload swaps the form for the progress bar, returning to the
 * sections screen on success. documentId, requireDate and filePath are shared state: the spinner
 * listener sets the first two, the camera result sets the third, and submit reads all three.
 */
package zw.co.ecocashremit.controllers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import java.io.File

import javax.inject.Inject

import app.common.authHeader
import app.common.extractNames
import app.common.generateImageFileName
import app.form.options.DocumentLists
import app.injection.ViewModelFactory
import app.prefs.SessionPreferences
import app.security.AgentIdHelper
import injection.FragmentInjector
import resource.Resource
import uploadview.UploadResult

import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.upload.UploadViewModel
import zw.co.ecocashremit.widgets.RemitEditTextView
import zw.co.ecocashremit.widgets.RemitSelectionView
import zw.co.ecocashremit.za.production.R

/**
 * Proof of identification: the agent picks the ID type, types the document number (and the expiry
 * date where the type needs one), photographs the document with the device's camera app and
 * uploads it for the customer. The selfie screen is the same screen without the document fields.
 */
open class RegistrationImageCaptureScreenFragment : Fragment() {

    /**
     * Filled by FragmentInjector in onAttach; it must be set before onCreate builds the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var uploadViewModel: UploadViewModel
    /**
     * Built once in onCreate from the stored token, so a later change reaches this screen only
     * when it is recreated.
     */
    private lateinit var tokenHeader: String

    private lateinit var documentType: RemitSelectionView
    private lateinit var documentNumber: RemitEditTextView
    private lateinit var expiryDate: RemitEditTextView
    private lateinit var imagePreview: ImageView
    private lateinit var formHolder: View
    private lateinit var progressBar: ProgressBar

    /**
     * Empty until an ID type is picked; onSubmitClicked treats empty as no choice made.
     */
    private var documentId: String = ""
    private var requireDate = false
    /**
     * Null until a capture is written; each new capture replaces it.
     */
    private var filePath: String? = null

    private val uploadObserver = Observer<Resource<UploadResult>> { handleUpload(it) }

    /**
     * The selfie screen has no document to describe; it sends the selfie file type instead.
     */
    protected open val isSelfie = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tokenHeader = authHeader(SessionPreferences(requireContext()).getApplicationToken())
        // Scoped to this fragment, so the view model is kept across configuration changes of this
        // screen.
        uploadViewModel = ViewModelProviders.of(this, viewModelFactory)[UploadViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_screen_registration_image_capture, container, false)
        documentType = view.findViewById(R.id.field_document_type)
        documentNumber = view.findViewById(R.id.field_document_number)
        expiryDate = view.findViewById(R.id.field_expiry_date)
        imagePreview = view.findViewById(R.id.image_preview)
        formHolder = view.findViewById(R.id.holder_form)
        progressBar = view.findViewById(R.id.progress_bar)
        // Only ID types that expire show it (set in code: RemitEditTextView can't take a visibility
        // attribute).
        expiryDate.visibility = View.GONE

        // The selfie variant sets no spinner listener, so documentId stays empty and requireDate
        // stays false.
        if (isSelfie) {
            documentType.visibility = View.GONE
            documentNumber.visibility = View.GONE
        } else {
            // The listener indexes idDocumentList by spinner position, so these names must keep
            // that list's order.
            documentType.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                extractNames(DocumentLists.idDocumentList)))
            documentType.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
                    // Position 0 is the empty hint row; passports and asylum permits also need
                    // their expiry date.
                    documentId = DocumentLists.idDocumentList[position].documentId
                    // Picking a type without a date hides the expiry field again, and submit stops
                    // checking it.
                    requireDate = DocumentLists.idDocumentList[position].requireDate
                    expiryDate.visibility = if (requireDate) View.VISIBLE else View.GONE
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
        view.findViewById<Button>(R.id.button_take_photo).setOnClickListener { takePhoto() }
        view.findViewById<Button>(R.id.button_submit).setOnClickListener { onSubmitClicked() }
        view.findViewById<Button>(R.id.button_cancel).setOnClickListener { findNavController().navigateUp() }
        return view
    }

    /**
     * The camera is the device's own camera app; without an output location it hands the picture
     * back in the result.
     */
    private fun takePhoto() {
        // REQUEST_IMAGE_CAPTURE lets onActivityResult tell this answer from any other.
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and a cancelled capture leave the previous photo and path as they
        // were.
        if (requestCode != REQUEST_IMAGE_CAPTURE || resultCode != Activity.RESULT_OK) {
            return
        }
        val image = data?.extras?.get("data") as Bitmap? ?: return
        // Each capture gets a new name from generateImageFileName in the app's cache directory.
        val file = File(requireContext().cacheDir, generateImageFileName())
        // JPEG at quality 90; use closes the stream even if compress throws.
        file.outputStream().use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Recorded only after the write, so a failed write leaves filePath unchanged.
        filePath = file.absolutePath
        imagePreview.setImageBitmap(image)
    }

    private fun onSubmitClicked() {
        // Checks run in order: ID type, each shown field, then the photo. The first failure shows
        // its message and stops.
        if (!isSelfie && documentId.isEmpty()) {
            documentType.setValid(false)
            AgentIdHelper.showError(requireContext(), documentType.getErrorMessage())
            return
        }
        // Only shown fields are validated: requireDate true checks number then expiry, other types
        // check the number, and a selfie checks none.
        val fields = when {
            isSelfie -> emptyList()
            requireDate -> listOf(documentNumber, expiryDate)
            else -> listOf(documentNumber)
        }
        for (field in fields) {
            if (!field.validate()) {
                field.setValid(false)
                AgentIdHelper.showError(requireContext(), field.getErrorMessage())
                return
            }
        }
        if (filePath == null) {
            AgentIdHelper.showError(requireContext(), getString(R.string.capture_photo_missing))
            return
        }
        val arguments = requireArguments()
        // A missing userId sends an empty string and a missing identifier sends 0. The selfie
        // sends type "SF" with an empty number and expiry.
        uploadViewModel.upload(
            tokenHeader,
            arguments.getString("userId", ""),
            if (isSelfie) "SF" else documentId,
            if (isSelfie) "" else documentNumber.getText().toString(),
            if (requireDate) expiryDate.getText().toString() else "",
            filePath,
            arguments.getInt("identifier")
        ).observe(viewLifecycleOwner, uploadObserver)
    }

    private fun handleUpload(result: Resource<UploadResult>) {
        // LOADING hides the form behind the progress bar. SUCCESS and ERROR show it again, so the
        // agent can resubmit after an error.
        formHolder.visibility = if (result.status == ResourceState.LOADING) View.GONE else View.VISIBLE
        progressBar.visibility = if (result.status == ResourceState.LOADING) View.VISIBLE else View.GONE
        when (result.status) {
            ResourceState.SUCCESS -> navigateToSections()
            ResourceState.ERROR -> Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            else -> {
            }
        }
    }

    /**
     * The sections screen learns of the finished section from these arguments only.
     */
    private fun navigateToSections() {
        val arguments = requireArguments()
        // isCompleted is always true because this runs only on SUCCESS. The rest is copied from
        // this screen's arguments with the same defaults.
        val bundle = bundleOf(
            "identifier" to arguments.getInt("identifier"),
            "isCompleted" to true,
            "userId" to arguments.getString("userId", ""),
            "code" to arguments.getString("code", ""),
            "isRegistration" to arguments.getBoolean("isRegistration", true),
            "isUpgrade" to arguments.getBoolean("isUpgrade", false)
        )
        // The action depends on isSelfie, so the selfie subclass leaves through its own action.
        findNavController().navigate(
            if (isSelfie) R.id.action_registrationSelfieImageCaptureScreenFragment_to_registrationSectionsScreenFragment
            else R.id.action_registrationImageCaptureScreenFragment_to_registrationSectionsScreenFragment,
            bundle
        )
    }

    companion object {
        private const val REQUEST_IMAGE_CAPTURE = 1
    }
}
