/*
 * Signs an agent in and hands off to MainActivity once the account is confirmed as an agent. A
 * login click validates the fields, and the sign-in LiveData then drives handleLoginResponse. On
 * success the tokens go into SessionPreferences, and fetchAgentProfile reads the stored access
 * token back, so the save must come first. handleProfileResponse then accepts or rejects the
 * account, and only acceptance stores the remember-me flag, agent code and agent id. A stored
 * remember-me flag makes a later onCreate skip the form entirely. The progress bar and form swap
 * visibility as each request loads or fails.
 */
package zw.co.ecocashremit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import auth3.AuthResponseView;
import auth3.SignInView;
import app.injection.ViewModelFactory;
import app.security.AgentIdHelper;
import injection.AndroidInjection;
import injector.HasFragmentInjector;
import app.prefs.SessionPreferences;
import resource.Resource;
import app.common.AppUtilsKt;

import zw.co.ecocashremit.controllers.ResetPasswordScreenFragment;
import zw.co.ecocashremit.model.agent.ProfileResponseView;
import zw.co.ecocashremit.viewmodel.AuthViewModel;
import zw.co.ecocashremit.viewmodel.agent.AgentProfileViewModel;
import zw.co.ecocashremit.widgets.RemitEditTextView;
import zw.co.ecocashremit.za.production.R;

public class LoginActivity extends AppCompatActivity implements HasFragmentInjector {
    /**
     * Package-private so LoginActivityInjector can set it; androidInjector returns it for
     * fragments hosted here, such as the reset-password screen.
     */
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    /**
     * Also set by LoginActivityInjector; initViewModels passes it to ViewModelProviders, so it
     * must be set before that runs.
     */
    ViewModelFactory viewModelFactory;
    private String tag = LoginActivity.class.getSimpleName();
    /**
     * Milliseconds the splash stays over the form on a normal launch before hideSplash runs.
     */
    int splashDelayMillis = 1500;

    private RelativeLayout splashHolder;
    private RemitEditTextView emailField;
    private RemitEditTextView passwordField;
    private Button loginButton;
    private Button resetPasswordButton;
    private LinearLayout formHolder;
    private ProgressBar progressBar;
    private AppCompatCheckBox rememberMeCheckBox;

    private AuthViewModel authViewModel;
    private AgentProfileViewModel profileViewModel;

    /**
     * Checkbox state at the moment of the last login click; it is written to the session only
     * after the profile is accepted.
     */
    private boolean rememberMe;
    private SessionPreferences sessionManager;

    /**
     * Both view models are scoped to this activity, so the same instances are kept across
     * configuration changes rather than recreated.
     */
    private void initViewModels() {
        this.authViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(AuthViewModel.class);
        this.profileViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(AgentProfileViewModel.class);
    }

    /**
     * Shows the form and hides the progress bar; showProgress does the reverse, so only one of the
     * two is visible after either call.
     */
    private void showForm() {
        this.progressBar.setVisibility(View.GONE);
        this.formHolder.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.formHolder.setVisibility(View.GONE);
    }

    private void navigateToMain() {
        this.openMainActivity();
    }

    /**
     * Builds the auth header from the token that saveTokens has just stored, so it must not run
     * before the login response has been saved.
     */
    private void fetchAgentProfile() {
        LiveData<Resource<ProfileResponseView>> profile = this.profileViewModel
                .loadProfile(AppUtilsKt.authHeader(sessionManager.getApplicationToken()));
        // One observer at a time: each login would otherwise add another one to the same LiveData.
        profile.removeObservers(this);
        profile.observe(this, this::onProfileResult);
    }

    /**
     * Null emissions are ignored; the raw Resource is cast to the profile type that the observed
     * LiveData carries.
     */
    private void onProfileResult(Resource resource) {
        if (resource != null) {
            this.handleProfileResponse((Resource<ProfileResponseView>) resource);
        }
    }

    /**
     * Same null filter as onProfileResult, applied to the sign-in LiveData.
     */
    private void onLoginResult(Resource resource) {
        if (resource != null) {
            this.handleLoginResponse((Resource<AuthResponseView>) resource);
        }
    }

    /**
     * Keeps rememberMe in step with the checkbox between clicks; the login click reads the
     * checkbox again anyway.
     */
    private void onRememberMeChanged(CompoundButton compoundButton, boolean rememberMeChecked) {
        this.rememberMe = rememberMeChecked;
    }


    private void hideSplash() {
        splashHolder.setVisibility(View.GONE);
    }

    /**
     * SUCCESS with missing data or a missing user type returns without touching the views, so the
     * progress bar stays up. A matching user type persists the session and leaves; any other type
     * restores the form and shows a toast. ERROR restores the form and shows the message only when
     * there is one.
     */
    private void handleProfileResponse(Resource<ProfileResponseView> resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                if (resource.getData() == null || resource.getData().getData().getAttributes().getUserType() == null) {
                    return;
                }
                String rejectionMessage = "";

                // only agent accounts (user type 18) may log in
                if (resource.getData().getData().getAttributes().getUserType() == 18) {
                    // Remember-me is written here rather than at click time, so only an accepted
                    // agent is skipped past the form on the next launch.
                    sessionManager.setRememberMe(this.rememberMe);
                    sessionManager.setAgentCode(resource.getData().getData().getAttributes().getCode());
                    sessionManager.setAgentId(resource.getData().getData().getId());
                    navigateToMain();
                    return;
                } else {
                    showForm();
                    rejectionMessage = "Error: user type is not Agent!";
                }

                Toast.makeText(this, rejectionMessage, Toast.LENGTH_SHORT).show();
                break;
            case LOADING:
                showProgress();
                break;
            case ERROR:
                showForm();
                if (resource.getMessage() != null) {
                    Log.e("AGENT", resource.getMessage());
                    Toast.makeText(this, resource.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * SUCCESS leaves the progress bar showing, because the profile request that follows decides
     * whether the form comes back. ERROR logs and toasts a non-null message, then always restores
     * the form.
     */
    private void handleLoginResponse(Resource<AuthResponseView> resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                this.saveTokens(resource);
                break;
            case LOADING:
                showProgress();
                break;
            case ERROR:
                if (resource.getMessage() != null) {
                    Toast.makeText(this, resource.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(this.tag, resource.getMessage());
                }
                showForm();
                break;
            default:
                break;
        }
    }

    /**
     * A success without data does nothing, which leaves the progress bar up and sends no profile
     * request.
     */
    private void saveTokens(Resource<AuthResponseView> resource) {
        if (resource.getData() != null) {
            sessionManager.setApplicationToken(resource.getData().getAccess());
            sessionManager.setRefreshToken(resource.getData().getRefresh());

            fetchAgentProfile();
        }
    }

    /**
     * login the user in to the application
     */
    private void login(String emailAddress, String pin, boolean rememberMe) {
        SignInView signInView = new SignInView(emailAddress, pin, rememberMe);
        LiveData<Resource<AuthResponseView>> result = this.authViewModel
                .signIn(signInView);
        // Clears earlier observers of this LiveData so that a repeated click does not deliver each
        // result to several observers.
        result.removeObservers(this);
        result.observe(this, this::onLoginResult);
    }

    /**
     * Finishing removes the login screen from the back stack, so pressing back in MainActivity
     * does not return here.
     */
    protected void openMainActivity() {
        this.startActivity(new Intent(this, MainActivity.class));
        LoginActivity.this.finish();
    }

    /**
     * Checks the email field before the password field and stops at the first failure, so only one
     * error is shown per click; returns true only when both fields validate.
     */
    public boolean validateInputs() {
        for (RemitEditTextView field : new RemitEditTextView[]{emailField, passwordField}) {
            if (!field.validate()) {
                field.setValid(false);
                AgentIdHelper.INSTANCE.showError(this, field.getErrorMessage());
                return false;
            }
        }
        return true;
    }

    @Override
    public AndroidInjector<Fragment> androidInjector() {
        return fragmentInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the view model factory is in place for
        // initViewModels and the fragment injector is ready for any fragments that super.onCreate
        // restores.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        sessionManager = new SessionPreferences(this);

        if (sessionManager.isRememberMe()) {    // check if previous sessions exist
            // go straight to MainActivity because session exists
            openMainActivity();
        } else {
            // View models and views are set up only on this branch; on the remember-me branch the
            // activity finishes without a layout.
            initViewModels();
            setContentView(R.layout.fragment_screen_login);

            splashHolder = findViewById(R.id.holder_splash);
            emailField = findViewById(R.id.field_email);
            passwordField = findViewById(R.id.field_name);
            loginButton = findViewById(R.id.button_login);
            resetPasswordButton = findViewById(R.id.button_reset_password);
            formHolder = findViewById(R.id.holder_form);
            progressBar = findViewById(R.id.progress_bar);
            rememberMeCheckBox = findViewById(R.id.cb_remember_me);
            rememberMe = false;

            // setup click listeners
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (validateInputs()) {
                        String email = emailField.getText().toString();
                        String pin = passwordField.getText().toString();
                        // Reads the checkbox directly, so the value sent with the request matches
                        // the screen even if no change event fired.
                        rememberMe = rememberMeCheckBox.isChecked();

                        login(email, pin, rememberMe);   // request login
                    }
                }
            });

            // Replaces the main_frame content and adds the change to the back stack, so back
            // returns to the login screen.
            resetPasswordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment resetPasswordScreenFragment = new ResetPasswordScreenFragment();
                    FragmentTransaction fragmentTransaction = LoginActivity.this.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.main_frame, resetPasswordScreenFragment);
                    fragmentTransaction.addToBackStack(ResetPasswordScreenFragment.class.getSimpleName());
                    fragmentTransaction.commit();
                }
            });

            rememberMeCheckBox.setOnCheckedChangeListener(this::onRememberMeChanged);

            Intent data = getIntent();
            // MainActivity sets this extra to true when a password reset is needed and to false on
            // logout; a plain launch has no extra, so it defaults to false.
            boolean isResetPassword = data.getBooleanExtra("password_reset_needed", false);
            if (!isResetPassword) {
                // The Handler posts to the main thread's looper because onCreate runs there; after
                // 1500 ms the splash is hidden.
                new Handler().postDelayed(this::hideSplash, splashDelayMillis);
            } else {
                // A reset launch skips the splash delay and opens the reset screen at once, using
                // the same transaction as the reset button.
                splashHolder.setVisibility(View.GONE);

                Fragment resetPasswordScreenFragment = new ResetPasswordScreenFragment();
                FragmentTransaction fragmentTransaction =
                        LoginActivity.this.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_frame,
                        resetPasswordScreenFragment);
                fragmentTransaction.addToBackStack(
                        ResetPasswordScreenFragment.class.getSimpleName());
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
