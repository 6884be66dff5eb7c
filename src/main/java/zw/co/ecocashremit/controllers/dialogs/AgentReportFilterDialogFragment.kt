/*
 * Shows a Material dialog where the user picks an agent report filter: a user status from a
 * spinner and from/to dates typed as text. Values passed to newInstance are stored in the
 * arguments and copied into the fields when the dialog is built. Choosing a spinner row updates
 * userStatus. On Confirm, buildFilter reads the fields into a FilterParams, posts it on the
 * default EventBus and closes the dialog. The views are bound in onCreateDialog, so buildFilter
 * and setupUserTypes work only after that.
 */
package zw.co.ecocashremit.controllers.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import app.common.extractNames
import filter.FilterParams
import org.greenrobot.eventbus.EventBus
import injection.FragmentInjector
import app.form.options.UserStatusLists
import zw.co.ecocashremit.widgets.RemitEditTextView
import zw.co.ecocashremit.widgets.RemitSelectionView
import zw.co.ecocashremit.za.production.R

/**
 * AgentReportFilterDialogFragment.kt
 *
 * Responsible for selecting agent report filters:
 *
 * User types
 * From
 * To
 */
class AgentReportFilterDialogFragment : DialogFragment() {
    /**
     * These views are bound in onCreateDialog; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fieldFrom: RemitEditTextView
    private lateinit var fieldTo: RemitEditTextView
    private lateinit var fieldUserTypes: RemitSelectionView
    /**
     * Symbol of the chosen status, or null while the hint row is selected; buildFilter sends it as
     * is.
     */
    private var userStatus: String? = null
    private var dialog: MaterialDialog? = null

    companion object {
        /**
         * The bundle keys here must match the ones onCreateDialog reads back to prefill the
         * fields.
         */
        fun newInstance(userStatus: String?, dateFrom: String?, dateTo: String?): AgentReportFilterDialogFragment {
            val fragment = AgentReportFilterDialogFragment()

            val args = Bundle().apply {
                putString("user_status", userStatus)
                putString("start_date", dateFrom)
                putString("end_date", dateTo)
            }

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Blank text becomes null so an unset date is sent as null rather than as an empty string,
     * e.g. From filled and To blank gives fromDate set and toDate null.
     */
    private fun buildFilter(): FilterParams {
        val endTextData = fieldTo.text.toString()
        val endValue = if (endTextData != "") endTextData else null
        val startTextData = fieldFrom.text.toString()
        val startValue = if (startTextData != "") startTextData else null

        return FilterParams(
                status = userStatus,
                fromDate = startValue,
                toDate = endValue)
    }

    private fun setupUserTypes() {
        val adapter = createAdapter(UserStatusLists.userStatusList)
        fieldUserTypes.setAdapter(adapter)
        // Setting the selection in onCreateDialog also fires this listener, which sets userStatus
        // from the stored filter.
        fieldUserTypes.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // The first entry is the hint, not a real status
                if (position == 0) {
                    userStatus = null
                    fieldUserTypes.setMode(RemitSelectionView.RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_HINT)
                } else {
                    fieldUserTypes.setValid(true)
                    // The spinner position indexes userStatusList directly, which works because
                    // createAdapter builds the rows from this same list in the same order.
                    userStatus = UserStatusLists.userStatusList[position].symbol
                    fieldUserTypes.setMode(RemitSelectionView.RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_NORMAL)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("not implemented")
            }
        }
    }

    /**
     * context!! throws if the fragment is not attached; here it is called only from
     * onCreateDialog, when a context exists.
     */
    private fun createAdapter(listItems: List<*>): ArrayAdapter<String> {
        val itemNames = extractNames(listItems)

        return ArrayAdapter(
                context!!,
                android.R.layout.simple_list_item_1,
                itemNames)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // With autoDismiss(false) the buttons do not close the dialog by themselves, so each
        // callback calls dismiss(); cancelable(false) also blocks closing with back or an outside
        // tap.
        val dialog = MaterialDialog.Builder(context!!)
                .title("Filters")
                .customView(R.layout.dialog_agent_report_filter, true)
                .positiveText("Confirm")
                .negativeText("Cancel")
                .onPositive { _, _ ->
                    val agentReportFilterEvent = buildFilter()
                    // Subscribers get the FilterParams before the dialog closes.
                    EventBus.getDefault().post(agentReportFilterEvent)

                    dismiss()
                }
                .onNegative { _, _ ->
                    dismiss()
                }
                .autoDismiss(false)
                .cancelable(false)
                .build()

        // The custom layout must contain these ids, or findViewById returns null and the lateinit
        // assignment fails.
        fieldTo = dialog.customView!!.findViewById(R.id.field_to)
        fieldFrom = dialog.customView!!.findViewById(R.id.field_from)
        fieldUserTypes = dialog.customView!!.findViewById(R.id.field_user_types)
        this.dialog = dialog

        // This must come before setSelection so the spinner already has its adapter and listener.
        setupUserTypes()
        // The filter in use comes back from the arguments, so Confirm without edits keeps it.
        fieldFrom.setText(arguments?.getString("start_date"))
        fieldTo.setText(arguments?.getString("end_date"))
        // indexOfFirst gives -1 when no entry's symbol matches the stored status, and maxOf turns
        // that into 0, the hint row; e.g. an unknown status gives -1, then 0, then userStatus
        // null.
        fieldUserTypes.spinner.setSelection(maxOf(0, UserStatusLists.userStatusList.indexOfFirst { it.symbol == arguments?.getString("user_status") }))
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach, before onCreateDialog builds the dialog.
        FragmentInjector.inject(this)
    }
}
