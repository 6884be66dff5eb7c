/*
 * Shows a user's beneficiaries from a view model, switching between loading, list, empty and error
 * views, and lets the user open a create dialog or navigate back. onAttach injects dependencies,
 * then onCreate builds the session prefs, auth header and view model, and then onCreateView binds
 * the views and starts observing, which needs all of these already set. Each resource from the
 * list LiveData goes through dispatchResource into handleResourceState, which picks the visible
 * views. While started, the fragment listens on the default EventBus and reloads the list when a
 * BeneficiaryAddedEvent arrives.
 */
package zw.co.ecocashremit.controllers

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapters.BeneficiaryAdapter
import app.common.authHeader
import events.BeneficiaryAddedEvent
import app.injection.ViewModelFactory
import injection.FragmentInjector
import beneficiary.model.BeneficiaryDataView
import beneficiary.model.BeneficiaryListView
import app.prefs.SessionPreferences
import resource.Resource

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zw.co.ecocashremit.MainActivity
import zw.co.ecocashremit.controllers.dialogs.BeneficiaryCreateDialog
import zw.co.ecocashremit.controllers.dialogs.state.ZendetroState
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.beneficiary.ZendetroBeneficiaryViewModel
import zw.co.ecocashremit.za.production.R

class ZendetroRegistrationFragment : Fragment() {

    /**
     * Read by initViewModel in onCreate and never assigned in this class, so it must be filled
     * before then, which is why onAttach runs FragmentInjector.inject first; reading it earlier
     * throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var zendetroBeneficiaryViewModel: ZendetroBeneficiaryViewModel

    private lateinit var recyclerView: RecyclerView
    private lateinit var btnAddBeneficiary: Button
    private lateinit var btnComplete: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyState: ImageView
    private lateinit var tvZendetro: TextView

    private var bearerHeader: String? = null

    private lateinit var sessionPrefs: SessionPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionPrefs = SessionPreferences(context!!)
        // observeBeneficiaries dereferences bearerHeader with !!, so it must be assigned before the
        // view is inflated.
        bearerHeader = authHeader(sessionPrefs.getApplicationToken())
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_zendetro_beneficiaries, container, false).apply {
            recyclerView = findViewById(R.id.recycler_beneficiaries)
            progressBar = findViewById(R.id.progressBar)
            emptyState = findViewById(R.id.emptyStateImageView)
            tvZendetro = findViewById(R.id.tvZendetro)

            // Runs after progressBar, emptyState, tvZendetro and recyclerView are assigned,
            // because every state handler writes to those views.
            observeBeneficiaries()

            btnAddBeneficiary = findViewById(R.id.btnAddBeneficiary)
            btnAddBeneficiary.setOnClickListener { openCreateBeneficiaryDialog() }

            btnComplete = findViewById(R.id.btnComplete)
            btnComplete.setOnClickListener {
                // The label selects the fragment's NavController rather than treating the inflated
                // View, which apply makes the receiver, as the source.
                this@ZendetroRegistrationFragment.findNavController().navigateUp()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun openCreateBeneficiaryDialog() {
        BeneficiaryCreateDialog.newInstance(
            arguments?.getString("userId", "")!!,
            ZendetroState.CREATE.name
        ).show(parentFragmentManager, "BENEFICIARY")
    }

    private fun observeBeneficiaries() {
        zendetroBeneficiaryViewModel.listBeneficiaries(
            token = bearerHeader!!,
            code = arguments?.getString("userId", "")!!
        ).apply { removeObservers(viewLifecycleOwner) }.observe(
            viewLifecycleOwner
        ) {
            dispatchResource(it)
        }
    }

    private fun handleResourceState(beneficiaryListViewResource: Resource<BeneficiaryListView>) {
        when (beneficiaryListViewResource.status) {
            ResourceState.SUCCESS -> {
                showContent()
                // For an empty list, showContent runs first and bindBeneficiaries then switches to
                // the empty views. A null payload or null list leaves the list views showing with
                // the old adapter.
                bindBeneficiaries(beneficiaryListViewResource.data?.data)
            }

            ResourceState.LOADING -> {
                showLoadingState()
            }

            ResourceState.ERROR -> {
                showErrorState()
                // A null message still shows the error views, but nothing is logged or toasted.
                beneficiaryListViewResource.message?.let {
                    Log.e("BENEFICIARIES", it)
                    Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun initViewModel() {
        zendetroBeneficiaryViewModel =
            ViewModelProviders.of(this, viewModelFactory)[ZendetroBeneficiaryViewModel::class.java]
    }

    private fun showEmptyState() {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.VISIBLE
        tvZendetro.visibility = View.VISIBLE
    }

    /**
     * Sets the same visibilities as showEmptyState, so an error and an empty list look identical
     * on screen.
     */
    private fun showErrorState() {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.VISIBLE
        tvZendetro.visibility = View.VISIBLE
    }


    private fun showLoadingState() {
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.GONE
        tvZendetro.visibility = View.GONE
    }

    private fun showContent() {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        emptyState.visibility = View.GONE
        tvZendetro.visibility = View.GONE
    }

    private fun bindBeneficiaries(data: List<BeneficiaryDataView>?) {
        data?.let {
            // Each non-empty success builds a new adapter and layout manager, which replace the
            // previous list outright.
            if (it.isNotEmpty()) {
                val beneficiaryAdapter = BeneficiaryAdapter(it)
                recyclerView.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                recyclerView.adapter = beneficiaryAdapter
            } else {
                showEmptyState()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).onRefreshCheck(System.currentTimeMillis())
    }

    /**
     * MAIN delivery runs the reload on the main thread, which observe and the view updates
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZendetroAddedEvent(event: BeneficiaryAddedEvent) {
        observeBeneficiaries()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so events posted while the fragment is stopped are not
        // received here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Null resources are dropped. The receiver is cast back to this class so that the private
     * handler can be reached.
     */
    private fun Fragment.dispatchResource(resource: Resource<BeneficiaryListView>?) {
        resource?.let {
            (this as ZendetroRegistrationFragment).handleResourceState(it)
        }
    }
}
