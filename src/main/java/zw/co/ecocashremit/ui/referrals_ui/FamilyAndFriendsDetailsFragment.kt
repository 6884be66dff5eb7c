/*
 * Shows one referral's details taken from the fragment arguments. onCreate copies the "name",
 * "status", "date", "mobile" and "commission" strings into fields, and onCreateView writes them
 * into the matching text views, so the arguments must be set before the fragment is created. A
 * missing key or an absent bundle leaves the field null, and its text view then shows empty text.
 */
package zw.co.ecocashremit.ui.referrals_ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import zw.co.ecocashremit.za.production.R

class FamilyAndFriendsDetailsFragment : Fragment() {



    private var customerName: String? = null
    private var regStatus: String? = null
    private var regDate: String? = null
    private var mobile: String? = null
    private var commission: String? = null
    private val viewCache = mutableMapOf<Int, View>()


    /**
     * Arguments are read on every creation, so a recreated fragment shows the same values again
     * from its saved arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            customerName = it.getString("name")
            regStatus = it.getString("status")
            regDate = it.getString("date")
            mobile = it.getString("mobile")
            commission = it.getString("commission")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_screen_family_and_friends_details, container, false)

        val name = view.findViewById<TextView>(R.id.tvCustomerName)
        val status = view.findViewById<TextView>(R.id.tvRegStatus)
        val date = view.findViewById<TextView>(R.id.tvRegDate)
        val number = view.findViewById<TextView>(R.id.tvNumber)
        val commissionText = view.findViewById<TextView>(R.id.tvCommission)

        name.text = customerName
        status.text = regStatus
        date.text = regDate
        number.text = mobile
        commissionText.text = commission

        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * viewCache is emptied together with the view, the same way DalbeTixCommissionsFragment does
     * it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
    }
}
