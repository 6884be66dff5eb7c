/*
 * Full-screen, non-cancellable prompt asking the user to update the app. Tapping update opens the
 * app's store listing and leaves the dialog open. Tapping cancel tells the OnFinishListener and
 * then dismisses. The layout is set in init, so onCreate, which runs when the dialog is first
 * shown, can look up both buttons.
 */
package zw.co.ecocashremit

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import zw.co.ecocashremit.za.production.R

/**
 * onFinishListener is called only from the cancel path.
 */
class UpdateAppDialog(context: Context, private val onFinishListener: OnFinishListener) :
    Dialog(
        context
    ) {

    private lateinit var btnUpdate: Button
    private lateinit var btnCancel: Button

    init {
        setContentView(R.layout.update_app_dialog)
        // Along with the touch and back overrides below, this means only the cancel button closes
        // the dialog.
        setCancelable(false)
    }

    interface OnFinishListener {
        fun onFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window ?: return
        // A new LayoutParams replaces all the window attributes, not just width and height.
        val lp = WindowManager.LayoutParams()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        btnUpdate = findViewById(R.id.btn_update)
        btnCancel = findViewById(R.id.btn_cancel)
        btnUpdate.setOnClickListener { view: View? -> onUpdateClicked(view) }
        btnCancel.setOnClickListener { view: View? -> onCancelClicked(view) }
    }

    private fun onUpdateClicked(view: View?) {
        openPlayStore()
    }

    private fun onCancelClicked(view: View?) {
        // The listener runs before dismiss, while the dialog is still showing.
        onFinishListener.onFinish()
        dismiss()
    }

    private fun openPlayStore() {
        val packageName = context.packageName
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName")
        )
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            context.startActivity(intent)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        //prevent the dialog from being dismissed by tapping outside it
        return true
    }

    override fun onBackPressed() {
        //prevent the dialog from being dismissed when the back button is pressed
    }

}
