/*
 * Shows a fixed list of four sending-limit products and, once the user confirms one in a dialog,
 * submits its product code through AdlaViewModel with the session bearer header and the userId
 * from the fragment arguments. Setup is spread over the lifecycle in order: onAttach injects the
 * factory and takes the host as ActivityTracker, onCreate builds the header and view model,
 * onCreateView binds views and starts observing results, and onViewCreated reads the arguments.
 * Each result goes through handleResource, which toggles the progress bar and list, toasts errors
 * or moves on to registration. Ineligible accounts get a blocking dialog that resets customer
 * state and returns home.
 */
package zw.co.ecocashremit.ui.adla

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import dorlavel.AdlaProduct
import dorlavel.AdlaProductAdapter

import tracking.ActivityTracker
import androidx.core.os.bundleOf
import app.common.authHeader

import injection.FragmentInjector
import app.injection.ViewModelFactory

import app.prefs.SessionPreferences

import resource.Resource

import zw.co.ecocashremit.model.adlaview.AdlaAttributesView
import zw.co.ecocashremit.model.adlaview.AdlaDataView
import zw.co.ecocashremit.model.adlaview.AdlaPayloadView
import zw.co.ecocashremit.model.adlaview.AdlaResponseView
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.CustomerStateViewModel
import zw.co.ecocashremit.viewmodel.adla.AdlaViewModel
import zw.co.ecocashremit.za.production.R

class DorlaVelFragment: Fragment() {

    /**
     * Set by FragmentInjector.inject in onAttach, which must happen before initViewModel uses it
     * in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var adlaViewModel: AdlaViewModel

    private lateinit var  progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var buttonCancel: Button

    /**
     * Built once in onCreate from the stored application token, so a token stored later is not
     * picked up until the fragment is created again; submitProduct asserts it non-null with !!.
     */
    private var bearerHeader: String? = null
    private lateinit var sessionPrefs: SessionPreferences

    /**
     * The host activity cast in onAttach; a host that does not implement ActivityTracker throws
     * ClassCastException there.
     */
    lateinit var listener: ActivityTracker

    /**
     * Defaults apply when arguments are missing; an identifier of -1 means none was passed, and
     * then a successful submit stays on this screen.
     */
    private var code: String = ""
    private var userId: String = ""
    private var identifier: Int = -1

    /**
     * Scoped to the main_nav graph, so its eligibility state and reset are shared with the other
     * destinations in that graph.
     */
    private val customerStateViewModel: CustomerStateViewModel by navGraphViewModels(R.id.main_nav)

    override fun onResume() {
        super.onResume()
        // Reports the current time to the host each time this screen returns to the foreground.
        listener.onRefreshCheck(System.currentTimeMillis())
    }

    /**
     * navigate to Home Screen
     */
    private fun navigateHome() {
        // With inclusive set to false, every screen above homeScreenFragment is removed and the
        // home screen itself stays.
        findNavController()
            .popBackStack(R.id.homeScreenFragment, false)
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * SUCCESS shows the list and opens registration only when identifier is not -1, forwarding
     * code, userId and identifier (for example 3 stays 3) plus isCompleted = true. LOADING hides
     * the list behind the progress bar. ERROR restores the list so another product can be picked,
     * and logs and toasts the message only when it is present.
     */
    private fun handleResource(resource: Resource<AdlaResponseView>) {

        when (resource.status) {

            ResourceState.SUCCESS -> {

                showContent()

                if (identifier != -1){
                    navigateToRegistration(
                        bundleOf(
                            "code" to code,
                            "userId" to userId,
                            "identifier" to identifier,
                            "isCompleted" to true
                        )
                    )

                }

            }

            ResourceState.LOADING -> {

                showLoading()


            }

            ResourceState.ERROR -> {

                showRecyclerView()

                resource.message?.let {

                    Log.e("ADLA",it)
                    Toast.makeText(
                        context,
                        it,
                        Toast.LENGTH_LONG
                    ).show()

                }

            }
        }
    }


    /**
     * Scoped to this fragment, so the view model and its result stream outlive configuration
     * changes but not the fragment.
     */
    private fun initViewModel() {
        adlaViewModel =
            ViewModelProviders.of(
                this,
                viewModelFactory
            ).get(AdlaViewModel::class.java)
    }

    private fun showRecyclerView() {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    private fun showContent() {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun submitProduct(product: AdlaProduct) {

        // Only the product code, for example A2, goes into the nested payload; the name and
        // description are not sent.
        val payload = AdlaPayloadView(AdlaDataView(AdlaAttributesView(product.productCode)))
        adlaViewModel.submitRequest(bearerHeader!!, userId, payload)
    }

    private fun navigateToRegistration(args: Bundle){

        findNavController().navigate(R.id.action_dorlaVelFragment_to_registrationSectionsScreenFragment, args)
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button: Confirm submits the
     * product, and Edit only closes the dialog and leaves the list for another choice.
     */
    private fun onClickProduct(product: AdlaProduct){

        AlertDialog.Builder(context)
            .setTitle("Please Note")
            .setMessage("You selected sending limit ${product.productName}. Please click CONFIRM to continue or EDIT to change the selected sending limit.")
            .setCancelable(false)
            .setPositiveButton("Confirm") { dialog, _ ->

                submitProduct(product)
                dialog.dismiss()

            }
            .setNegativeButton("Edit") { dialog, _ ->

                dialog.dismiss()

            }
            .show()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after onCreateView, but the values are only read once a submit result arrives.
        arguments?.let {

            code = it.getString("code", "")
            userId = it.getString("userId", "")
            identifier = it.getInt("identifier", -1)

        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        FragmentInjector.inject(this)
        listener = requireActivity() as ActivityTracker

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onAttach has already run at this point, so context is non-null here.
        sessionPrefs = SessionPreferences(context!!)

        bearerHeader = authHeader(sessionPrefs.getApplicationToken())

        // Relies on the viewModelFactory that onAttach injected earlier.
        initViewModel()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_adla_products, container, false)

        // The codes A1 to A4 are what submitProduct sends; the second value is the limit text
        // shown in the confirmation dialog.
        val list = listOf(
            AdlaProduct(
                "A1",
                "R5000 daily/ R25,000 monthly",
                context!!.getString(R.string.product_one_text)
            ),
            AdlaProduct(
                "A2",
                "R30,000 daily/ R70,000 monthly",
                context!!.getString(R.string.product_two_text)
            ),
            AdlaProduct(
                "A3",
                "R60,000 daily/ R90,000 monthly",
                context!!.getString(R.string.product_three_text)
            ),
            AdlaProduct(
                "A4",
                "R75,000 daily/ R90,000 monthly",
                context!!.getString(R.string.product_four_text)
            )
        )

        recyclerView = rootView.findViewById(R.id.recyclerview_adla_products)
        progressBar = rootView.findViewById(R.id.progressBar)
        buttonCancel = rootView.findViewById(R.id.btnCancel)

        progressBar.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        // Each row tap calls onClickProduct, so every selection goes through the confirmation
        // dialog before anything is submitted.
        val adapter = AdlaProductAdapter(::onClickProduct, list, -1, -1)


        recyclerView.adapter = adapter

        // Bound to viewLifecycleOwner, so the observer goes away with the view and is not added
        // twice when the view is recreated; null emissions are skipped.
        adlaViewModel.observeResult().observe(viewLifecycleOwner, Observer {

            it?.let {
                handleResource(it)
            }

        })

        buttonCancel.setOnClickListener{

            navigateBack()

        }

        // Checked each time the view is created; the dialog's only button resets the shared
        // customer state before popping back to the home screen.
        if (!customerStateViewModel.isEligibleAccount())
            AlertDialog.Builder(context)
            .setTitle("Please Note")
            .setMessage("Duplicate or Paused account! Contact customer support for more information.")
            .setCancelable(false)
            .setPositiveButton("Okay") { dialog, _ ->

                customerStateViewModel.reset()
                navigateHome()
                dialog.dismiss()

            }
            .show()

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
