/*
 * Hosts the signed-in navigation graph and keeps the agent's tokens fresh. onCreate requests media
 * and camera permissions and offers to resume an unfinished registration held in the graph-scoped
 * CustomerStateViewModel. It also compares the installed version code with a remote-config minimum
 * and starts a token refresh. lastRefreshMillis records the last successful refresh:
 * onRefreshCheck refreshes after 300 seconds, and a failed refresh logs out after 960. logout and
 * navigateToPasswordReset both clear the session and registration state and return to
 * LoginActivity, differing only in the password_reset_needed extra.
 */
package zw.co.ecocashremit;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import auth3.AuthResponseView;
import auth3.RefreshView;
import app.injection.ViewModelFactory;
import injection.AndroidInjection;
import injector.HasFragmentInjector;
import app.prefs.SessionPreferences;
import resource.Resource;
import com.google.android.gms.tasks.Task;
import tracking.ActivityTracker;

import zw.co.ecocashremit.viewmodel.AuthViewModel;
import zw.co.ecocashremit.viewmodel.CustomerStateViewModel;
import zw.co.ecocashremit.za.production.R;

public class MainActivity extends RuntimePermissionsActivity implements HasFragmentInjector, NavController.OnDestinationChangedListener, ActivityTracker, UpdateAppDialog.OnFinishListener {
    /**
     * Package-private so MainActivityInjector can set it; viewModelFactory must be set before
     * onCreate builds AuthViewModel with it.
     */
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    ViewModelFactory viewModelFactory;
    private String tag = MainActivity.class.getSimpleName();

    private ProgressDialog loadingDialog;
    private AuthViewModel authViewModel;
    private CustomerStateViewModel customerStateViewModel;

    private FirebaseRemoteConfig remoteConfig;

    private NavController navController;
    private SessionPreferences sessionManager;

    /**
     * Wall-clock milliseconds of the last successful refresh, or of onCreate until one succeeds;
     * both elapsed-time checks measure from it.
     */
    private long lastRefreshMillis;

    /**
     * Denied permissions are ignored and the activity carries on.
     */
    @Override
    public void onPermissionDenied(int requestCode) {

    }

    /**
     * Clears the session and registration state, then starts LoginActivity with the reset extra
     * set to true, which makes it open its reset-password screen instead of waiting on the splash.
     * Finishing removes this activity from the back stack.
     */
    public void navigateToPasswordReset() {
        this.sessionManager.clear();
        this.customerStateViewModel.reset();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("password_reset_needed", true);
        this.startActivity(intent);
        this.finish();
    }

    public enum EWZRemitCompletedSectionType {
        EWZ_REMIT_COMPLETED_SECTION_DETAILS,
    }

    /**
     * Called by UpdateAppDialog; closes this activity when that dialog finishes.
     */
    @Override
    public void onFinish() {
        MainActivity.this.finish();
    }

    /**
     * currentTime must use the same millisecond clock as lastRefreshMillis. For example, a last
     * refresh at 1,000,000 and a currentTime of 1,400,000 give 400 seconds, which is over 300, so
     * a refresh starts; 1,200,000 gives 200 seconds and nothing happens.
     */
    @Override
    public void onRefreshCheck(long currentTime) {
        double timeElapsed = currentTime - lastRefreshMillis;
        double timeLapsed = timeElapsed / 1000.0d;
        Log.e("REFRESH CALL", "on Refresh User called " + timeLapsed);
        if (timeLapsed > 300.0d) {
            refreshTokens();
        }
    }

    /**
     * Uses an anonymous Observer rather than a lambda so that this inside onChanged is the
     * observer itself, which handleTokenRefresh needs in order to detach it. Each call attaches a
     * new observer.
     */
    private void refreshTokens() {
        this.authViewModel
                .refreshToken(new RefreshView(sessionManager.getRefreshToken()))
                .observe(
                        this,
                        new Observer<Resource<AuthResponseView>>() {
                            @Override
                            public void onChanged(Resource<AuthResponseView> resource) {
                                if (resource != null) {
                                    handleTokenRefresh(resource, this);
                                }
                            }
                        }
                );
    }

    /**
     * LOADING shows the dialog and returns, keeping the observer attached until the final status
     * arrives. SUCCESS stores both tokens and restarts the clock only when data is present.
     */
    private void handleTokenRefresh(Resource<AuthResponseView> resource, Observer<Resource<AuthResponseView>> resourceObserver) {
        switch (resource.getStatus()) {
            case SUCCESS:
                this.dismissLoadingDialog();
                if (resource.getData() != null) {
                    Log.e("TOKEN", "Token Refreshed!");
                    lastRefreshMillis = System.currentTimeMillis();
                    sessionManager.setApplicationToken(resource.getData().getAccess());
                    sessionManager.setRefreshToken(resource.getData().getRefresh());
                    break;
                }
                break;
            case LOADING:
                this.showLoadingDialog();
                return;
            case ERROR:
                this.dismissLoadingDialog();
                // On failure the tokens are kept unless the last success is more than 32 × 30 =
                // 960 seconds old; for example, 1,000 seconds logs out with a toast, while 500
                // seconds only dismisses the dialog.
                double timeElapsed = System.currentTimeMillis() - this.lastRefreshMillis;
                final double timeOfSession = 32.0d * 30.0f; // 16 min session
                double timeLapsed = timeElapsed / 1000.0d;
                if (timeLapsed > timeOfSession) {
                    logout();
                    Toast.makeText(this, "Your current session has expired, please login again",
                            Toast.LENGTH_LONG).show();
                }
                break;
            default:
                return;
        }
        // SUCCESS and ERROR both reach this line, so the observer is dropped after a final result
        // and a later emission does not run this handler again.
        this.authViewModel.refreshToken(null).removeObserver(resourceObserver);
    }

    /**
     * When the fetch fails, isSuccessful is false, the version check is skipped and the app
     * continues. On success the fetched values are activated, and the minimum version is read
     * under the key named by the lb_agent_min_version string resource.
     */
    private void onRemoteConfigFetched(Task<Void> resource) {
        if (resource.isSuccessful()) {
            Log.d(this.tag, "remoteConfigFetch success");
            this.remoteConfig.activate();

            Log.d(this.tag, "remoteConfigFetch Android " +  remoteConfig.getLong(
                    this.getString(R.string.lb_agent_min_version)));

            long currentMinVersion = remoteConfig.getLong(
                    this.getString(R.string.lb_agent_min_version));

            int currentCodeVersion = 0;

            try {
                PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                currentCodeVersion = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // A missing own package is rethrown unchecked, so it escapes the completion
                // listener instead of passing the check.
                throw new RuntimeException(e);
            }

            Log.d(this.tag, "current user version " + currentCodeVersion);

            // For example, an installed code of 40 against a minimum of 42 shows the dialog, whose
            // finish listener is this activity; an equal or higher code passes.
            if (currentCodeVersion < currentMinVersion) {
                // show the app update dialog
                new UpdateAppDialog(this, this).show();
            } else {
                Log.d(this.tag, "current user version ok -- update not required");
            }
        } else {
            Log.d(this.tag, "remoteConfigFetch failed");
        }
    }

    private void fetchRemoteConfig() {
        remoteConfig
                .fetch()
                .addOnCompleteListener(this::onRemoteConfigFetched);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is logged and not rethrown, and the steps after the failing
        // one are skipped.
        try {
            // Injection runs before super.onCreate, so viewModelFactory is ready for the
            // AuthViewModel lookup below.
            AndroidInjection.inject(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            super.requestAppPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    R.string.runtime_permissions_txt, 21);

            // READ_MEDIA_IMAGES exists only from API 33 (TIRAMISU), so it is requested separately
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                super.requestAppPermissions(
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        R.string.runtime_permissions_txt, 22);

            }

            sessionManager = new SessionPreferences(MainActivity.this);

            // Starting the clock here makes onRefreshCheck wait 300 seconds from launch, while
            // refreshTokens below still refreshes once at startup.
            this.lastRefreshMillis = System.currentTimeMillis();
            this.loadingDialog = new ProgressDialog(this);
            this.authViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(AuthViewModel.class);

            navController = Navigation.findNavController(this, R.id.nav_host);
            // Scoped to the main_nav graph's store, so fragments in that graph share this instance
            // and its registration form.
            this.customerStateViewModel = new ViewModelProvider(navController.getViewModelStoreOwner(R.id.main_nav)).get(CustomerStateViewModel.class);

            customerStateViewModel.clearSession();
            // hasFilledFields is checked after clearSession. With saved fields the agent chooses:
            // Yes opens registration and No leaves the data as it is. With no saved fields the
            // state is reset.
            if (customerStateViewModel.hasFilledFields()) {
                new AlertDialog.Builder(this)
                        .setTitle("Information")
                        .setMessage("We noticed that you may have a registration that is incomplete. Would you like to complete it?")
                        .setPositiveButton("Yes", this::navigateToRegistration)
                        .setNegativeButton("No", MainActivity::onRegistrationDeclined)
                        .show();
            } else {
                this.customerStateViewModel.reset();
            }
            this.remoteConfig = FirebaseRemoteConfig.getInstance();
            fetchRemoteConfig();
            refreshTokens();

            // setup toolbar
            Toolbar toolbar = this.findViewById(R.id.toolbar);
            this.setSupportActionBar(toolbar);
        } catch (Exception e) {
            Log.e(this.tag, e.toString());
        }
    }

    /**
     * The action starts from the home screen destination, so the graph is expected to still be
     * there; the saved form's userId is passed along with the registration flags.
     */
    private void navigateToRegistration(DialogInterface dialogInterface, int i) {
        Bundle b = new Bundle();
        b.putBoolean("isRegistration", true);
        b.putBoolean("isUpgrade", false);
        b.putString("userId", customerStateViewModel.getForm().userId);
        navController.navigate(R.id.action_homeScreenFragment_to_registrationSectionsScreenFragment, b);
    }

    private static void onRegistrationDeclined(DialogInterface dialogInterface, int i) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showLoadingDialog() {
        loadingDialog.setTitle("Loading...");
        loadingDialog.setMessage("Refreshing token, please wait...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // The guarded show keeps repeated LOADING emissions from showing the dialog twice; touches
        // outside the dialog do not cancel it.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Same teardown as navigateToPasswordReset, but the extra is false, so LoginActivity shows its
     * splash and then the form.
     */
    private void logout() {
        this.sessionManager.clear();
        this.customerStateViewModel.reset();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("password_reset_needed", false);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public AndroidInjector<Fragment> androidInjector() {
        return fragmentInjector;
    }

    @Override
    public void onDestinationChanged(NavController navController, NavDestination destination, Bundle arguments) {
    }

    /**
     * Called through ActivityTracker, and goes through the same logout path as an expired refresh.
     */
    @Override
    public void onLogoutRequested() {
        this.logout();
    }
}
