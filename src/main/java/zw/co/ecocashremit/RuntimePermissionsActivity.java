/*
 * Base activity for runtime permissions. requestAppPermissions narrows the given permissions to
 * those not yet granted, shows the rationale dialog if Android asks for one, and then requests
 * them. onRequestPermissionsResult turns any refusal into a single onPermissionDenied call with
 * the same request code.
 */
package zw.co.ecocashremit;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions that are not granted yet, first explaining why with the given
 * text when Android says an explanation is due. A refusal is reported to onPermissionDenied.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    public void requestAppPermissions(final String[] permissions, @StringRes int rationale, final int requestCode) {
        final List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // If even one missing permission needs a rationale, the dialog is shown before the
                // whole batch is requested.
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
        }
        // With everything already granted, no dialog appears, no request is made and no result
        // callback follows.
        if (missing.isEmpty()) return;
        final String[] request = missing.toArray(new String[0]);
        if (explain) {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(this, request, requestCode))
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, request, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first refusal reports the denial and stops, so onPermissionDenied runs at most once
        // per result. An empty results array reports nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                onPermissionDenied(requestCode);
                return;
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to react per request code.
     */
    public void onPermissionDenied(int requestCode) {
    }
}
