/*
 * Shows a paged list of registered customers fetched through CustomersViewModel, with next and
 * previous buttons and optional status and date filters. onCreate builds the bearer header from
 * the stored application token and creates the view model; onCreateView binds the views, loads the
 * current page and wires the buttons. Every fetch result goes through handleResource, which
 * switches between the loading, error, empty and content states and sets the page controls from
 * the response's pagination data. New filters arrive as a FilterParams event on the EventBus,
 * which reaches the fragment only between onStart and onStop, and each new filter or clear resets
 * the page to 1.
 */
package zw.co.ecocashremit.controllers

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.authHeader
import app.common.disableView
import app.common.enableView
import app.injection.ViewModelFactory
import app.prefs.SessionPreferences
import app.ui.adapters.RegisteredCustomerAdapter
import tracking.ActivityTracker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject
import injection.FragmentInjector
import org.greenrobot.eventbus.ThreadMode
import filter.FilterParams
import resource.Resource
import zw.co.ecocashremit.MainActivity
import zw.co.ecocashremit.controllers.dialogs.AgentReportFilterDialogFragment
import zw.co.ecocashremit.model.response.customer.CustomerDataView
import zw.co.ecocashremit.model.response.customer.GetCustomersResponseView
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.viewmodel.customer.CustomersViewModel
import zw.co.ecocashremit.za.production.R

class AgentReportFragment : Fragment() {
	@Inject
	lateinit var viewModelFactory: ViewModelFactory

	private lateinit var customersViewModel: CustomersViewModel
	private lateinit var recyclerView: RecyclerView
	private lateinit var progressBar: ProgressBar
	private lateinit var emptyStateImage: ImageView
	private lateinit var btnNext: Button
	private lateinit var btnPrevious: Button
	private lateinit var tvPageNumber: TextView
	private lateinit var fabFilter: FloatingActionButton
	private lateinit var fabClear: FloatingActionButton
	/**
	 * Set in onCreate from the session token; loadPage and onFilterEvent force-unwrap it, so no
	 * fetch may run before onCreate.
	 */
	private var bearerHeader: String? = null
	private lateinit var prefsHelper: SessionPreferences
	lateinit var listener: ActivityTracker
	private val viewCache = mutableMapOf<Int, View>()
	/**
	 * Current 1-based page; the next and previous handlers change it before loading, and clearing
	 * or applying filters resets it to 1.
	 */
	private var pageNumber = 1
	/**
	 * Null fields are passed to fetchCustomers as null, and a FilterParams event may replace the
	 * whole value with null.
	 */
	private var filterParams: FilterParams? = FilterParams()

	private fun hideNavButtons() {
		btnNext.disableView()
		btnPrevious.disableView()
	}

	private fun showNavButtons() {
		btnNext.enableView()
		btnPrevious.enableView()
	}

	/**
	 * Swaps the clear button back for the filter button, drops every filter and reloads page 1.
	 */
	private fun clearFilters() {
		fabClear.hide()
		fabFilter.show()
		filterParams = FilterParams()
		pageNumber = 1
		loadPage(1)
	}

	/**
	 * Each call observes a new LiveData from fetchCustomers, bound to the view lifecycle; null
	 * emissions are skipped.
	 */
	private fun loadPage(pageNumber: Int) {
		customersViewModel.fetchCustomers(
			bearerHeader!!,
			pageNumber,
			filterParams?.status,
			filterParams?.fromDate,
			filterParams?.toDate
		).observe(viewLifecycleOwner) {
			handleResource(it ?: return@observe)
		}
	}

	private fun redirectToPasswordReset() {
		(activity as MainActivity).navigateToPasswordReset()
	}

	@SuppressLint("SetTextI18n")
	private fun handleResource(r: Resource<GetCustomersResponseView?>) {
		when (r.status) {
			ResourceState.SUCCESS -> {
				showContent()
				showCustomers(r.data?.data)
				// Both values are force-unwrapped from the response meta, so a successful result
				// without meta throws here.
				val pages = r.data!!.meta!!.pagination.pages
				val page = r.data!!.meta!!.pagination.page

				// Example: pages=3 and page=1 show the buttons, disable previous, enable next and
				// show "1/3"; with pages=1 and page=1 both buttons end up disabled.
				if (pages > 1) showPagination() else hidePagination()
				if (page == 1) btnPrevious.disableView() else btnPrevious.enableView()
				if (page == pages) btnNext.disableView() else btnNext.enableView()
				tvPageNumber.text = "${page}/${pages}"
			}
			ResourceState.ERROR -> {
				showError()
				r.message?.let {
					Log.e("AGENT_REPORT", it)
					// Only this exact message leads to the password reset screen; any other
					// message is shown as a toast, and a null message shows only the error state.
					if (it == "password_reset_needed") {
						Toast.makeText(activity, "You do not have permission to perform this action. You must set new password.", Toast.LENGTH_LONG).show()
						redirectToPasswordReset()
					} else {
						Toast.makeText(context, it, Toast.LENGTH_LONG).show()
					}
				}
			}
			ResourceState.LOADING -> showLoading()
			else -> {

			}
		}


	}

	private fun showPagination() {
		showNavButtons()
	}

	private fun hidePagination() {
		hideNavButtons()
	}


	private fun initViewModel() {
		customersViewModel =
			ViewModelProviders.of(this, viewModelFactory).get(CustomersViewModel::class.java)
	}

	/**
	 * Gives the same visible state as showError, so an empty page and a failed fetch look alike.
	 */
	private fun showEmptyState() {
		progressBar.visibility = View.GONE
		recyclerView.visibility = View.GONE
		emptyStateImage.visibility = View.VISIBLE
		fabFilter.hide()
		hideNavButtons()
	}

	private fun showError() {
		progressBar.visibility = View.GONE
		recyclerView.visibility = View.GONE
		emptyStateImage.visibility = View.VISIBLE
		fabFilter.hide()
		hideNavButtons()
	}

	private fun showLoading() {
		progressBar.visibility = View.VISIBLE
		recyclerView.visibility = View.GONE
		emptyStateImage.visibility = View.GONE
		fabFilter.hide()
		hideNavButtons()
	}

	private fun showContent() {
		progressBar.visibility = View.GONE
		recyclerView.visibility = View.VISIBLE
		emptyStateImage.visibility = View.GONE
		fabFilter.show()
	}

	/**
	 * A null list leaves the views as they are; an empty list switches to the empty state after
	 * showContent has already run. Each page gets a new adapter and layout manager.
	 */
	private fun showCustomers(data: List<CustomerDataView>?) {
		data?.let {
			if (it.isNotEmpty()) {
				val adapter = RegisteredCustomerAdapter(context!!, it)
				with(recyclerView) {
					layoutManager = LinearLayoutManager(this@AgentReportFragment.context!!, RecyclerView.VERTICAL, false)
					this.adapter = adapter
				}
			} else {
				showEmptyState()
			}
		}
	}

	private fun openFilterDialog() {
		val dialog =
			AgentReportFilterDialogFragment.newInstance(filterParams?.status, filterParams?.fromDate, filterParams?.toDate)
		dialog.show(parentFragmentManager, "FILTERS")
	}

	override fun onResume() {
		super.onResume()
		// Reports the current time to the host activity's tracker on every resume.
		listener.onRefreshCheck(System.currentTimeMillis())
	}

	override fun onStart() {
		super.onStart()
		// Paired with unregister in onStop, so filter events are handled only while the fragment
		// is started.
		EventBus.getDefault().register(this)
	}

	override fun onStop() {
		super.onStop()
		EventBus.getDefault().unregister(this)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		FragmentInjector.inject(this)
		// The host activity must implement ActivityTracker, or this cast throws.
		listener = requireActivity() as ActivityTracker
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		prefsHelper = SessionPreferences(context!!)
		bearerHeader = authHeader(prefsHelper.getApplicationToken())
		initViewModel()
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.fragment_agent_report, container, false)
		btnNext = view.findViewById(R.id.btnNext)
		btnPrevious = view.findViewById(R.id.btnPrevious)
		tvPageNumber = view.findViewById(R.id.tvPageNum)
		recyclerView = view.findViewById(R.id.recycler_report)
		progressBar = view.findViewById(R.id.progressBar)
		emptyStateImage = view.findViewById(R.id.emptyStateImageView)
		fabFilter = view.findViewById(R.id.fabFilter)
		fabClear = view.findViewById(R.id.fabClear)
		// Loads the stored page number, so a recreated view requests the page last asked for.
		loadPage(pageNumber)
		// The page number changes before the load; the buttons are then enabled or disabled from
		// the page the response returns.
		btnNext.setOnClickListener { loadPage(++pageNumber) }
		btnPrevious.setOnClickListener { loadPage(--pageNumber) }
		fabFilter.setOnClickListener { openFilterDialog() }
		fabClear.setOnClickListener { clearFilters() }
		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}

	fun clearViewCache() {
		viewCache.clear()
	}

	/**
	 * Delivered on the main thread. Unlike loadPage, this observes with the fragment itself as
	 * lifecycle owner, fetches page 1 directly and shows the clear button in place of the filter
	 * button.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onFilterEvent(event: FilterParams?) {
		filterParams = event
		pageNumber = 1
		fabClear.show()
		fabFilter.hide()
		customersViewModel.fetchCustomers(
			bearerHeader!!,
			1,
			event?.status,
			event?.fromDate,
			event?.toDate
		).observe(this) {
			handleResource(it ?: return@observe)
		}
	}

}
