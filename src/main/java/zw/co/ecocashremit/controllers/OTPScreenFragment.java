/*
 * Collects a one-time code for the user id passed in the arguments and confirms it through
 * CustomerOTPViewModel. The resend button asks the server to send a code. The id in that reply is
 * kept and reused as the OTP record id on submit, and a random UUID is used if none has arrived.
 * Both requests report back through two LiveData streams observed in onViewCreated, which switch
 * between the progress bar and the form. A verified confirmation resets the shared
 * CustomerStateViewModel and returns to the home screen.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.UUID;

import javax.inject.Inject;

import tracking.ActivityTracker;
import resource.Resource;
import app.injection.ViewModelFactory;
import customer.CustomerForm;
import app.identity.CustomerOtpView;
import app.identity.OtpAttributes;
import app.identity.OtpData;
import injection.FragmentInjector;
import app.prefs.SessionPreferences;

import zw.co.ecocashremit.viewmodel.CustomerStateViewModel;
import zw.co.ecocashremit.viewmodel.accounts.AccountsViewModel;
import zw.co.ecocashremit.viewmodel.customer.CustomerOTPViewModel;
import zw.co.ecocashremit.viewmodel.customer.CustomersViewModel;
import zw.co.ecocashremit.widgets.RemitEditTextView;
import zw.co.ecocashremit.za.production.R;

public class OTPScreenFragment extends Fragment {
    private String code = "";
    private String otp = "";
    /**
     * Read from the arguments in onCreateView, defaulting to empty; both requests send it as the
     * path user id.
     */
    private String userId = "";
    /**
     * Starts empty. A successful send reply fills it, and otherwise submitOtp puts a random UUID
     * in it the first time.
     */
    private String customerId = "";
    private SessionPreferences session;
    private RemitEditTextView otpField;
    private Button submitButton;
    private Button resendButton;
    private Button cancelButton;
    private LinearLayout formHolder;
    private ProgressBar progressBar;
    /**
     * Set in onAttach from the hosting activity; onResume reports refresh times to it.
     */
    private ActivityTracker host;

    private String tag = OTPScreenFragment.class.getSimpleName();
    @Inject
    ViewModelFactory viewModelFactory;

    private AccountsViewModel accountsViewModel;
    private CustomersViewModel customersViewModel;
    private CustomerOTPViewModel customerOtpViewModel;
    private CustomerStateViewModel customerStateViewModel;

    /**
     * Reads the current application token on every call, so each request uses whatever the session
     * holds at that moment.
     */
    private String bearerToken() {
        return "Bearer " + session.getApplicationToken();
    }

    /**
     * Goes up one level in the navigation graph.
     */
    private void navigateBack() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Only a SUCCESS that the server does not mark unverified leaves the screen. The nested data
     * reads assume the response data is non-null.
     */
    private void handleVerifyState(Resource<CustomerOtpView> data) {
        switch (data.getStatus()) {
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                formHolder.setVisibility(View.GONE);
                break;

            case ERROR:
                progressBar.setVisibility(View.GONE);
                formHolder.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "Customer confirmation code verification failed", Toast.LENGTH_LONG).show();
                Log.e(tag, "Error in verifying customer confirmation code.");
                Log.e(tag, data.getMessage());
                break;
            case SUCCESS:
                // Only an explicit false keeps the user here. A null verified flag counts as
                // success and leads to completeVerification.
                if (Boolean.FALSE.equals(data.getData().getData().getAttributes().getVerified())) {
                    progressBar.setVisibility(View.GONE);
                    formHolder.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "Customer confirmation code verification failed", Toast.LENGTH_LONG).show();
                    break;
                }
                Toast.makeText(getActivity(), "Verification Successful", Toast.LENGTH_SHORT).show();
                completeVerification();
                Log.i(tag, data.getData().getData().getId());
                break;
        }

    }

    /**
     * The send reply's id becomes customerId, which submitOtp later uses as the OTP record id. As
     * with verification, SUCCESS assumes the nested data is non-null.
     */
    private void handleSendState(Resource<CustomerOtpView> data) {
        switch (data.getStatus()) {
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                formHolder.setVisibility(View.GONE);
                break;

            case ERROR:
                progressBar.setVisibility(View.GONE);
                formHolder.setVisibility(View.VISIBLE);
                Log.e(tag, "Error in sending customer confirmation code");
                // The toast shows the server's message as received.
                Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_LONG).show();
                Log.e(tag, data.getMessage());
                break;
            case SUCCESS:
                customerId = data.getData().getData().getId();
                progressBar.setVisibility(View.GONE);
                formHolder.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void initViewModels() {
        // These three view models are scoped to this fragment and created through the injected
        // factory.
        customersViewModel = ViewModelProviders.of(this, viewModelFactory).get(CustomersViewModel.class);
        accountsViewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountsViewModel.class);
        customerOtpViewModel = ViewModelProviders.of(this, viewModelFactory).get(CustomerOTPViewModel.class);
        // The state view model belongs to the back stack entry of the main_nav graph, so other
        // destinations in that graph share one instance. getBackStackEntry throws if that graph is
        // not on the back stack.
        NavController navController = NavHostFragment.findNavController(this);
        customerStateViewModel = new ViewModelProvider(navController.getBackStackEntry(R.id.main_nav)).get(CustomerStateViewModel.class);
    }

    /**
     * The widget's own validation runs first; submitOtp then rejects blank trimmed text with its
     * own toast.
     */
    private void onSubmitClicked(View v) {
        if (!validateField(otpField)) return;
        submitOtp(otpField.getText().toString());
    }

    private void onResendClicked(View v) {
       requestSendCode();
    }
    private void onCancelClicked(View v) {
        navigateBack();
    }


    /**
     * Resets the shared state before leaving so screens in the graph do not see the finished
     * customer flow again.
     */
    private void  completeVerification() {
        // complete verification logic
        customerStateViewModel.reset();
        // back to home
        NavHostFragment.findNavController(this).popBackStack(R.id.homeScreenFragment, false);
    }
    private void requestVerification(String token, String userId, CustomerOtpView confirmation) {
        customerOtpViewModel.sendConfirmationCode(token, userId, confirmation);
    }

    /**
     * Sends a "phones" record with no id and no attributes; the reply comes back on the send-code
     * stream and handleSendState.
     */
    private void requestSendCode() {
        String customerId = null;
        String phoneType = "phones";

        OtpData data = new OtpData(phoneType, customerId, null);
        CustomerOtpView confirmation = new CustomerOtpView(data);
        requestVerification(bearerToken(), userId, confirmation);
    }


    /**
     * Reads the field again, trims it and keeps the result in this.otp.
     */
    private void submitOtp(String otp) {
        // try to submit otp
        if (otpField.getText().toString().trim().length() > 0) {
            this.otp = otpField.getText().toString().trim();
            // Runs only while no id is known. For example, submitting before any send reply
            // creates one UUID, and later submits reuse it because customerId is no longer empty.
            if (customerId.equalsIgnoreCase("")) customerId = UUID.randomUUID().toString();
            OtpAttributes attributes = new OtpAttributes(this.otp, null);
            String phoneType = "phones";
            OtpData data = new OtpData(phoneType, customerId, attributes);
            CustomerOtpView confirmation = new CustomerOtpView(data);
            // data.getId() is the customerId placed in the record just above, so the path id and
            // the body id match.
            sendOtp(bearerToken(), userId, data.getId(), confirmation);

        } else {
            Toast.makeText(getActivity(), "Please enter an OTP.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Marks the widget invalid and shows its own error message on failure; returns true when its
     * check passes.
     */
    private Boolean validateField(RemitEditTextView editTextView) {
        if (!editTextView.validate()) {
            editTextView.setValid(false);
            Toast.makeText(getActivity(), editTextView.getErrorMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }



    private void sendOtp(String token,  String userId, String otpId, CustomerOtpView confirmation) {
        // The result arrives on the confirm stream, which handleVerifyState handles.
        customerOtpViewModel.confirmCustomer(token, userId, otpId, confirmation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The time is passed to the host set in onAttach.
        host.onRefreshCheck(System.currentTimeMillis());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered against the view lifecycle, so the observers go when the view is destroyed
        // and come back when it is rebuilt.
        customerOtpViewModel.getConfirmLiveData().observe(getViewLifecycleOwner(), data -> {
            handleVerifyState(data);
        });
        customerOtpViewModel.getSendCodeLiveData().observe(getViewLifecycleOwner(), data -> {
            handleSendState(data);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come before onCreate, which builds the view models through the injected
        // factory.
        FragmentInjector.inject(this);
        // Whatever getActivity() returns must implement ActivityTracker, or the cast throws
        // ClassCastException.
        host = (ActivityTracker) getActivity();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached, which does not happen during
        // onCreate.
        session = new SessionPreferences(requireActivity());
        initViewModels();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen_otp, container, false);
        otpField = view.findViewById(R.id.field_otp);
        submitButton = view.findViewById(R.id.button_submit);
        resendButton = view.findViewById(R.id.button_resend);
        cancelButton = view.findViewById(R.id.button_cancel);
        formHolder = view.findViewById(R.id.holder_form);
        progressBar = view.findViewById(R.id.progress_bar);

        // getArguments() must be non-null; missing keys fall back to empty strings.
        code = getArguments().getString("code", "");
        userId = getArguments().getString("userId", "");

        submitButton.setOnClickListener(v -> {
            onSubmitClicked(v);
        });
        resendButton.setOnClickListener(v -> {
            onResendClicked(v);
        });
        cancelButton.setOnClickListener(v -> {
            onCancelClicked(v);
        });
        CustomerForm.initForm();
        return view;
    }
}
