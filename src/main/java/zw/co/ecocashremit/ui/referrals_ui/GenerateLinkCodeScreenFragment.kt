/*
 * Reads the stored agent code when the view is created and shows it. The share button sends that
 * code as plain text through Android's app chooser.
 */
package zw.co.ecocashremit.ui.referrals_ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.prefs.SessionPreferences
import zw.co.ecocashremit.za.production.R

/**
 * Share Link/Code: shows the logged-in agent's code, stored at login, and hands it to Android's
 * share sheet.
 */
class GenerateLinkCodeScreenFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_screen_generate_link_code, container, false)
        val agentCode = SessionPreferences(requireContext()).getAgentCode()

        view.findViewById<TextView>(R.id.tvAgentCode).text = agentCode
        view.findViewById<Button>(R.id.btnShareCode).setOnClickListener {
            val share = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, agentCode)
            // createChooser shows the app picker every time, titled with share_code, rather than
            // reusing a default app.
            startActivity(Intent.createChooser(share, getString(R.string.share_code)))
        }

        return view
    }
}
