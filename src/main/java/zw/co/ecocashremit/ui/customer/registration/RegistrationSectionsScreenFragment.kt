/*
 * Shows the customer sections for either a new registration or an upgrade and controls which
 * sections can be opened and when the flow can continue. onCreateView picks the section list and
 * titles from the isUpgrade flag and binds the list to the RecyclerView. onStart then calls
 * restoreArguments every time, which re-reads the fragment arguments, marks sections active or
 * complete on the RegistrationSectionsProvider lists, and resubmits them. Item clicks pass only
 * when the details section is done and the item is active, and then navigate with a bundle whose
 * keys restoreArguments reads back. Submit either pops back (upgrade) or opens the OTP screen once
 * enough sections are complete.
 */
package zw.co.ecocashremit.ui.customer.registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.ViewModelFactory
import injection.FragmentInjector
import javax.inject.Inject
import app.registration.injectors.CustomerRegistrationItem
import app.registration.injectors.RegistrationItemAdapter
import app.registration.injectors.RegistrationSectionsProvider
import app.security.AgentIdHelper
import tracking.ActivityTracker
import zw.co.ecocashremit.model.response.customer.CustomerDataView
import zw.co.ecocashremit.viewmodel.CustomerStateViewModel
import zw.co.ecocashremit.za.production.R

/**
 * This screen acts as a launcher for the customer sections,
 * supporting both the Registration Workflow and the Upgrade Workflow.
 * The displayed list of sections adapts based on whether the agent is
 * registering a new customer or upgrading an existing one.
 */
class RegistrationSectionsScreenFragment : Fragment() {


    // --- Data and Navigation State ---
    private var userId: String = ""
    private var code: String = ""
    private var isUpgrade: Boolean = false
    /**
     * A value of -1 means no section; other values are compared against SectionsIdentifier
     * ordinals.
     */
    private var sectionIdentifier: Int = -1
    private var isRegistration: Boolean = false
    /**
     * Filled only on the upgrade path, from the "customer" Parcelable argument.
     */
    private var customerData: CustomerDataView? = null

    /**
     * Set in onAttach by casting the host activity, so a host that does not implement
     * ActivityTracker throws a ClassCastException there.
     */
    private lateinit var listener: ActivityTracker
    private lateinit var registrationRecyclerView: RecyclerView
    private lateinit var adapter: RegistrationItemAdapter
    private lateinit var pageTitle: TextView
    private lateinit var pageSubtitle: TextView

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs before anything reads viewModelFactory.
        FragmentInjector.inject(this)
        listener = requireActivity() as ActivityTracker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments is null this block is skipped and the field initializers stay, so
            // isRegistration remains false rather than taking this default of true.
            isRegistration = it.getBoolean("isRegistration", true)
            isUpgrade = it.getBoolean("isUpgrade", false)
            // restoreArguments overwrites all three flags in onStart, and it takes
            // sectionIdentifier from the "identifier" key instead.
            sectionIdentifier = it.getInt("sections", -1)

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val inflatedView = inflater.inflate(R.layout.fragment_screen_registration_sections, container, false)
        val submitBtn = inflatedView.findViewById<Button>(R.id.button_submit)
        val cancelBtn = inflatedView.findViewById<Button>(R.id.button_cancel)
        registrationRecyclerView = inflatedView.findViewById<RecyclerView>(R.id.recycler_registration)
        pageTitle = inflatedView.findViewById<TextView>(R.id.page_title)
        pageSubtitle = inflatedView.findViewById<TextView>(R.id.page_subtitle)
        registrationRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter must exist before submitItems runs below, because submitItems uses this
        // lateinit field.
        adapter = RegistrationItemAdapter { onRegistrationItemClicked(it) }
        // Upgrade shows completedSectionList with the Submit label; registration shows
        // fullSectionList with the Verify label.
        val items = if (isUpgrade) {
            pageTitle.text = getString(R.string.fragment_screen_title_upgrade)
            pageSubtitle.text = getString(R.string.fragment_screen_subtitle_upgrade)
            submitBtn.text = "Submit"
            RegistrationSectionsProvider.completedSectionList
        } else {
            pageTitle.text = getString(R.string.fragment_screen_title_register)
            pageSubtitle.text = getString(R.string.fragment_screen_subtitle_register)
            submitBtn.text = "Verify"
            RegistrationSectionsProvider.fullSectionList
        }
        submitItems(items)
        submitBtn.setOnClickListener { onSubmitClicked(it) }
        cancelBtn.setOnClickListener { onCancelClicked(it) }
        return inflatedView
    }

    /**
     * Call back listener for the recyclerview that accepts [CustomerRegistrationItem] items
     *
     * @param clickedItem [CustomerRegistrationItem] the item that was clicked
     */
    private fun onRegistrationItemClicked(clickedItem: CustomerRegistrationItem) {
        openRegistrationItem(clickedItem)
    }

    /**
     * Call back listener for the submit button
     *
     * @param view [View] representing the submit button clicked
     */
    private fun onSubmitClicked(view: View) {
        // On upgrade, submit returns to displayCustomerScreenFragment and keeps that screen, since
        // inclusive is false.
        if (isUpgrade) {
            findNavController().popBackStack(R.id.displayCustomerScreenFragment, false)
        } else {
            // Counts the completed items in the full list, so with 2 complete the OTP screen
            // opens, and with 0 or 1 complete the error is shown.
            val total = RegistrationSectionsProvider.fullSectionList.count { it.isComplete }
            if (total > 1) {
                openOtpScreen()
            } else {
                AgentIdHelper.showError(requireContext(),
                    "To continue, please complete the first 3 sections above.")
            }

        }
    }

    /**
     * Call back listener for the cancel button
     *
     * @param view [View] representing the cancel button clicked
     */
    private fun onCancelClicked(view: View) {
        if (isUpgrade) {
            findNavController().popBackStack(R.id.displayCustomerScreenFragment, false)
        } else {
            navigateToHome()
        }
    }

    /**
     * Restore argument data value from previous fragment
     */
    private fun restoreArguments() {
        // Runs on every onStart, so the same arguments are applied again each time the screen
        // becomes visible.
        arguments?.let {
            sectionIdentifier = it.getInt("identifier", -1)
            val isCompleted = it.getBoolean("isCompleted", false)
            code = it.getString("code", "")
            userId = it.getString("userId", "")
            isUpgrade = it.getBoolean("isUpgrade", false)
            isRegistration = it.getBoolean("isRegistration", true)

            // Completing CUSTOMER or ADLA_PRODUCT unlocks PROOF_ID, and completing PROOF_ID
            // unlocks every item after index 0; the unlocking happens whatever isCompleted holds.
            if (isRegistration) {
                if (sectionIdentifier != -1) {
                    when (sectionIdentifier) {
                        SectionsIdentifier.CUSTOMER.ordinal,
                        SectionsIdentifier.ADLA_PRODUCT.ordinal -> {
                            viewModel.findByDestinationIdentifier(RegistrationSectionsProvider.fullSectionList,
                                SectionsIdentifier.PROOF_ID.ordinal).isActive = true
                            submitItems(RegistrationSectionsProvider.fullSectionList)
                        }

                        SectionsIdentifier.PROOF_ID.ordinal -> {
                            val size = RegistrationSectionsProvider.fullSectionList.size
                            // The range starts at 1, so index 0 is left unchanged, and a list of
                            // size 0 or 1 runs no iterations.
                            for (i in 1..<size) {
                                val item = RegistrationSectionsProvider.fullSectionList[i]
                                item.isActive = true
                            }
                            submitItems(RegistrationSectionsProvider.fullSectionList)
                        }
                    }
                    // After any unlocking, the returned section gets its isComplete set from the
                    // argument; for example, identifier PROOF_ID with isCompleted true unlocks the
                    // later items and then marks PROOF_ID complete.
                    viewModel.findByDestinationIdentifier(RegistrationSectionsProvider.fullSectionList,
                        sectionIdentifier).isComplete = isCompleted
                    submitItems(RegistrationSectionsProvider.fullSectionList)

                }
            }
            // This check is separate from the registration branch, so when both flags are true
            // both lists are updated.
            if (isUpgrade) {
                customerData = it.getParcelable("customer")
                if (sectionIdentifier != -1) {
                    viewModel.findByDestinationIdentifier(RegistrationSectionsProvider.completedSectionList,
                        sectionIdentifier).isComplete = isCompleted
                    submitItems(RegistrationSectionsProvider.completedSectionList)
                }
            }
        }
    }

    /**
     * Open up the MOBILE OTP screen
     */
    private fun openOtpScreen() {
        // The OTP screen receives only userId and code.
        val bundle = bundleOf("userId" to userId, "code" to code)
        findNavController().navigate(
            R.id.action_registrationSectionsScreenFragment_to_OTPScreenFragment, bundle
        )
    }

    /**
     * Navigate based on the action to be performed
     *
     * @param clickedItem The section header item clicked
     */
    private fun openRegistrationItem(clickedItem: CustomerRegistrationItem) {
        val id = clickedItem.destinationIdentifier
        // These keys match the ones restoreArguments reads, apart from isCompleted and customer,
        // which this bundle does not set.
        val section = bundleOf(
            "identifier" to id,
            "userId" to userId,
            "code" to code,
            "isUpgrade" to isUpgrade,
            "isRegistration" to isRegistration
        )
        if (isUpgrade) {
            // The details item always passes this gate; any other item needs the details section
            // in the same list to be complete first.
            if (clickedItem.destinationId == R.id.action_registrationSectionsScreenFragment_to_registrationDetailsScreenFragment || viewModel.findByDestinationId(
                    RegistrationSectionsProvider.completedSectionList,
                    R.id.action_registrationSectionsScreenFragment_to_registrationDetailsScreenFragment
                ).isComplete
            ) {
                // On upgrade, an item that is complete but inactive reports as already done, an
                // active item opens, and any other item shows the ordering error.
                if (!clickedItem.isActive && clickedItem.isComplete) {
                    AgentIdHelper.showError(requireContext(), "Sections Already Completed.")
                } else if (clickedItem.isActive) {
                    findNavController().navigate(clickedItem.destinationId, section)
                } else {
                    AgentIdHelper.showError(requireContext(),
                        "Please complete above sections first.")
                }
            } else {
                AgentIdHelper.showError(requireContext(),
                    "Please submit customer's details first.")
            }
        } else {
            if (clickedItem.destinationId == R.id.action_registrationSectionsScreenFragment_to_registrationDetailsScreenFragment || viewModel.findByDestinationId(
                    RegistrationSectionsProvider.fullSectionList,
                    R.id.action_registrationSectionsScreenFragment_to_registrationDetailsScreenFragment
                ).isComplete
            ) {
                // Registration checks only isActive, so a completed item can still be reopened if
                // it is active.
                if (clickedItem.isActive) {
                    findNavController().navigate(clickedItem.destinationId, section)
                } else {
                    AgentIdHelper.showError(requireContext(),
                        "Please complete above sections first.")
                }
            } else {
                AgentIdHelper.showError(requireContext(),
                    "Please submit customer's details first.")
            }

        }

    }

    /**
     * Navigate back to the home screen after popping all registration fragments
     */
    private fun navigateToHome() {
        // Pops every destination above homeScreenFragment and keeps home itself.
        findNavController().popBackStack(R.id.homeScreenFragment, false)
    }

    /**
     * Submit a list of [registrationItems] to the adapter
     *
     * @param registrationItems List of registration items to be submitted
     */
    private fun submitItems(registrationItems: List<CustomerRegistrationItem>) {
        // The list is submitted first and the adapter is then attached to the RecyclerView, which
        // also covers the first call from onCreateView.
        adapter.submitList(registrationItems)
        registrationRecyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // The refresh timestamp is reported before the arguments are reapplied.
        listener.onRefreshCheck(System.currentTimeMillis())
        restoreArguments()
    }

    /**
     * Scoped to the main_nav graph, so other fragments in that graph get the same instance; it is
     * created lazily on first use, in restoreArguments or on a click.
     */
    private val viewModel: CustomerStateViewModel by navGraphViewModels(R.id.main_nav)


}
