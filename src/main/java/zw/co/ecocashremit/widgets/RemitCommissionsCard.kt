/*
 * Shows a commission summary on a CardView that inflates its own layout in init and fills its
 * TextViews through bindCommissions. Views are looked up by ids from CardViewIds and kept in
 * viewCache, so repeated binds skip findViewById.
 */
package zw.co.ecocashremit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import app.common.CardViewIds
import zw.co.ecocashremit.za.production.R

/**
 * Card displaying a commission summary
 */

class RemitCommissionsCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs) {

    /**
     * Maps a view id to the view found for it. Only successful lookups are stored.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * A miss is not cached, so an id absent from the layout is searched again on every call and
     * returns null.
     */
    private fun getCachedView(@IdRes viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            view?.also {
                viewCache[viewId] = it
            }
        }
        return view
    }

    /**
     * Every id used here must resolve to a TextView in the inflated layout. A null or non-TextView
     * result makes the cast throw.
     */
    fun bindCommissions(commissionType: String, total:Int, commissionAmount:String,
                        qualifying:Int, qualifyingAmount:String,
                        nonQualifying:String, nonQualifyingAmount: String,
                        currency:String
    ) {
        (getCachedView(CardViewIds.commissionTitle) as TextView).text = "$commissionType Commission"
        (getCachedView(CardViewIds.approvedRegistrations) as TextView).text = "$total approved registrations"

        // This is an exact, case-sensitive match. For example, "Registration" with qualifying 3,
        // qualifyingAmount "12.50" and currency "USD" gives "3 qualifying registrations" then
        // "12.50 USD commission earned ". Any other type, say "Transfer", gets the title
        // "Qualifying Transfers" and details worded as customers who transacted.
        if(commissionType == "Registration"){
            (getCachedView(CardViewIds.qualifyingTitle) as TextView).text = "Qualifying ${commissionType}s"
            (getCachedView(CardViewIds.qualifyingDetails) as TextView).text = "$qualifying qualifying registrations\n" +
                    "$qualifyingAmount $currency commission earned "
            (getCachedView(CardViewIds.nonQualifyingTitle) as TextView).text = "Non-qualifying ${commissionType}s"
            (getCachedView(CardViewIds.nonQualifyingDetails) as TextView).text = "$nonQualifying non-qualifying registrations \n"+"$nonQualifyingAmount $currency potential commission"

        }else{
            (getCachedView(CardViewIds.qualifyingTitle) as TextView).text = "Qualifying ${commissionType}s"
            (getCachedView(CardViewIds.qualifyingDetails) as TextView).text = "$qualifying registered customers transacted\n" +
                    "$qualifyingAmount $currency commission earned "
            (getCachedView(CardViewIds.nonQualifyingTitle) as TextView).text = "Non-qualifying ${commissionType}s"
            (getCachedView(CardViewIds.nonQualifyingDetails) as TextView).text = "$nonQualifying registered customers did mot transact \n"+"$nonQualifyingAmount $currency potential commission"
        }

        (getCachedView(CardViewIds.commissionAmount) as TextView).text = commissionAmount
    }

    /**
     * This runs after viewCache is initialised and attaches the layout's views to this card, so
     * the cached lookups can find them.
     */
    init {
        inflate(context, R.layout.component_commissions_card, this)
    }
}
