package app.security;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
    /**
     * Has the shape of DialogInterface.OnClickListener so it can be passed as a method reference;
     * the button index is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Display a response dialog with the specified message.
     *
     * @param context The context in which the dialog should be displayed.
     * @param message The message to be displayed in the dialog.
     */

    public static void showResponse(Context context, String message) {
        // The title and button text are fixed strings rather than resources, so they are never
        // translated.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Response");
        alert.setMessage(message);
        alert.setPositiveButton("Ok", DialogHelper::dismissDialog);
        alert.show();
    }

}
