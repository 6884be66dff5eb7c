/*
 * Signs the user in through AuthViewModel and switches between two states: a progress bar while a
 * request runs and the form otherwise. Each button press reads both fields, calls signIn, observes
 * the returned LiveData and routes each Resource through handleLoginState. The session must exist
 * before a success arrives, which onCreate ensures.
 */
package zw.co.ecocashremit.controllers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import auth3.AuthResponseView;
import auth3.SignInView;
import resource.Resource;
import app.injection.ViewModelFactory;
import injection.FragmentInjector;
import app.prefs.SessionPreferences;

import zw.co.ecocashremit.viewmodel.AuthViewModel;
import zw.co.ecocashremit.widgets.RemitEditTextView;
import zw.co.ecocashremit.za.production.R;

/**
 * Signs in with the two form fields, sending the text of passwordField as the password. On success it
 * stores the access and refresh tokens in the session and shows the form again.
 */
public class LoginScreenFragment extends Fragment {
    private SessionPreferences session;
    private RemitEditTextView emailField;
    private RemitEditTextView passwordField;
    private Button loginButton;
    private LinearLayout formHolder;
    private ProgressBar progressBar;
    private String tag = LoginScreenFragment.class.getSimpleName();
    private AuthViewModel authViewModel;

    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * Called for every value the sign-in LiveData emits. LOADING hides the form, and ERROR shows a
     * toast and brings the form back.
     */
    private void handleLoginState(Resource<AuthResponseView> data) {
        switch (data.getStatus()) {
            case LOADING:
                showProgress();
                break;
            case SUCCESS:
                // Tokens are written only when a payload is present; the access token becomes the
                // application token that other screens put in their bearer headers.
                if (data.getData() != null) {
                    session.setApplicationToken(data.getData().getAccess());
                    session.setRefreshToken(data.getData().getRefresh());
                    showFormOnSuccess();
                }
                break;
            case ERROR:
                Toast.makeText(getContext(), "Login Failed, check credentials and try again", Toast.LENGTH_LONG).show();
                Log.e(tag, data.getMessage());
                showForm();
                break;
        }

    }

    private void initViewModel() {
        // Scoped to this fragment; viewModelFactory is injected in onAttach, which runs before
        // onCreate calls this.
        authViewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel.class);

    }

    private void showForm() {
        progressBar.setVisibility(View.GONE);
        formHolder.setVisibility(View.VISIBLE);

    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        formHolder.setVisibility(View.GONE);

    }

    private void showFormOnSuccess() {
        progressBar.setVisibility(View.GONE);
        formHolder.setVisibility(View.VISIBLE);

    }


    /**
     * Each call asks the view model for a new sign-in LiveData and observes it with the fragment
     * as owner. The observer ends when the fragment is destroyed.
     */
    private void login(String username, String password) {
        SignInView signInView = new SignInView(username, password, true);
        authViewModel.signIn(signInView).observe(this, new Observer<Resource<AuthResponseView>>() {
            @Override
            public void onChanged(Resource<AuthResponseView> authResponseViewResource) {
                if (authResponseViewResource == null) return;
                handleLoginState(authResponseViewResource);

            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate so that initViewModel finds the factory set.
        FragmentInjector.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the activity so that the token writes in handleLoginState go to the same
        // preferences the other screens read.
        session = new SessionPreferences(getActivity());
        initViewModel();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen_login, container, false);
        emailField = view.findViewById(R.id.field_email);
        passwordField = view.findViewById(R.id.field_name);
        loginButton = view.findViewById(R.id.button_login);
        formHolder = view.findViewById(R.id.holder_form);
        progressBar = view.findViewById(R.id.progress_bar);

        // The field text is sent as typed, with no validation, so empty fields still start a
        // request.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = emailField.getText().toString();
                String password = passwordField.getText().toString();
                login(username, password);
            }
        });

        return view;
    }
}
