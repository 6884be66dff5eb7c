/*
 * Runs a two-step password reset: the user picks email or mobile, and the reset button builds a
 * nested request and sends it through PasswordResetViewModel. Each call returns LiveData of
 * Resource, observed with this fragment as lifecycle owner, and the handlers swap the form,
 * progress bar and follow-up panels as the status moves through LOADING, SUCCESS and ERROR. A
 * successful request stores the returned id in SessionPreferences as the reset token; in mobile
 * mode the OTP panel then sends the code, new password and token to finish. Country picks arrive
 * over EventBus only between onStart and onStop.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import auth3.EmailPasswordResetAttributesInitView;
import auth3.EmailPasswordResetDataInitView;
import auth3.PassResetByEmailResponseView;
import auth3.PasswordResetByEmailInitView;
import auth3.PasswordResetBySMSInitView;
import auth3.PasswordResetBySMSView;
import auth3.SmsPasswordResetAttributesInitView;
import auth3.SmsPasswordResetAttributesView;
import auth3.SmsPasswordResetDataInitView;
import auth3.SmsPasswordResetDataView;

import app.injection.ViewModelFactory;
import app.prefs.SessionPreferences;
import events.CountryPickedEvent;
import injection.FragmentInjector;
import resource.Resource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zw.co.ecocashremit.controllers.dialogs.CountryPickDialog;
import zw.co.ecocashremit.viewmodel.PasswordResetViewModel;
import zw.co.ecocashremit.widgets.RemitEditTextView;
import zw.co.ecocashremit.widgets.RemitListingView;
import zw.co.ecocashremit.za.production.R;

public class ResetPasswordScreenFragment extends Fragment {

    /**
     * Selects which input is shown and which request the reset button builds; the value is held in
     * resetMode and changed only through setResetMode.
     */
    public enum EWZPasswordResetMode {
        EWZ_PASSWORD_RESET_MODE_EMIAL, EWZ_PASSWORD_RESET_MODE_MOBILE
    }

    private RemitEditTextView emailField;
    private RemitEditTextView mobileField;
    private LinearLayout resetFormHolder;
    private LinearLayout doneFormHolder;
    private RemitListingView countryField;
    private ProgressBar progressBar;
    private RadioGroup resetTypeGroup;
    private RadioButton emailRadioButton;
    private RadioButton mobileRadioButton;
    private Button resetButton;
    private Button doneButton;
    private Button cancelButton;
    private TextView linkDestinationLabel;

    /**
     * The OTP panel, shown only after a mobile reset request succeeds; it collects the code and
     * the new password twice.
     */
    private LinearLayout completeSmsFormHolder;
    private RemitEditTextView otpField;
    private RemitEditTextView passwordField;
    private RemitEditTextView confirmPasswordField;
    private Button submitOtpButton;

    ViewModelFactory viewModelFactory;
    /**
     * Built in onCreate and used by every request method, so none of them may run before onCreate.
     */
    private PasswordResetViewModel viewModel;
    /**
     * Holds the reset token between the first request and the OTP submission, which reads it back
     * twice.
     */
    private SessionPreferences sessionPrefs;

    /**
     * Last destination typed for a valid request; the reset button copies it into
     * linkDestinationLabel.
     */
    private String linkDestination;


    private String logTag = ResetPasswordScreenFragment.class.getSimpleName();

    /**
     * Overwritten by onCountryPickedEvent; phonePrefix there also drives the mobile field's
     * dial-code label.
     */
    private String countryName = "";
    private String countryId = "";
    private String phonePrefix = "44";

    /**
     * Starts in email mode, so setResetMode ignores a first switch to email and leaves the
     * layout's own visibility in place.
     */
    private EWZPasswordResetMode resetMode = EWZPasswordResetMode.EWZ_PASSWORD_RESET_MODE_EMIAL;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister(this) in onStop. Keep both calls or neither.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Attach comes before onCreate in the fragment lifecycle, so the injected members are in place
     * when initViewModel runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentInjector.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any view exists, so the result handlers can always store and read the
        // reset token.
        sessionPrefs = new SessionPreferences(getActivity());
        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_screen_reset_password, container, false);

        emailField = rootView.findViewById(R.id.field_reset_email);
        mobileField = rootView.findViewById(R.id.field_reset_mobile);
        resetFormHolder = rootView.findViewById(R.id.holder_reset_form);
        doneFormHolder = rootView.findViewById(R.id.holder_done_form);
        progressBar = rootView.findViewById(R.id.progress_bar);
        countryField = rootView.findViewById(R.id.field_country);
        resetTypeGroup = rootView.findViewById(R.id.radio_group_reset_type);
        emailRadioButton = rootView.findViewById(R.id.radio_button_email);
        mobileRadioButton = rootView.findViewById(R.id.radio_button_mobile);
        resetButton = rootView.findViewById(R.id.button_reset);
        doneButton = rootView.findViewById(R.id.button_done);
        cancelButton = rootView.findViewById(R.id.button_cancel);
        linkDestinationLabel = rootView.findViewById(R.id.label_link_destination);

        completeSmsFormHolder = rootView.findViewById(R.id.holder_complete_sms_form);
        otpField = rootView.findViewById(R.id.field_otp);
        passwordField = rootView.findViewById(R.id.field_password);
        confirmPasswordField = rootView.findViewById(R.id.field_confirm_password);
        submitOtpButton = rootView.findViewById(R.id.button_submit_otp);

        // The country picker starts hidden, and both branches of setResetMode keep it hidden.
        countryField.setVisibility(View.GONE);
        // The dial-code label starts at +27, matching the fixed "27" that both mobile requests
        // send.
        mobileField.setPhoneCodeViewText("+27");

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateField runs only for the current mode, so an invalid field in that mode
                // sends nothing and the else branch is not taken.
                if (resetMode == EWZPasswordResetMode.EWZ_PASSWORD_RESET_MODE_EMIAL && validateField(emailField)) {
                    linkDestination = emailField.getText().toString().trim();
                    // The same 18 and "passwords" type appear in the SMS request and in the
                    // completion request.
                    final EmailPasswordResetAttributesInitView emailPasswordResetAttributesInitView = new EmailPasswordResetAttributesInitView(linkDestination, 18);
                    final EmailPasswordResetDataInitView emailPasswordResetDataInitView = new EmailPasswordResetDataInitView(emailPasswordResetAttributesInitView, "passwords", null);
                    final PasswordResetByEmailInitView emailInitView = new PasswordResetByEmailInitView(emailPasswordResetDataInitView);
                    requestEmailReset(emailInitView);
                } else if (resetMode == EWZPasswordResetMode.EWZ_PASSWORD_RESET_MODE_MOBILE && validateField(mobileField)) {
                    linkDestination = mobileField.getText().toString().trim();
                    final List<String> phoneParts = new ArrayList<>();
                    // The request expects the dial code at index 0 and the local number at index
                    // 1.
                    phoneParts.add(0, "27");
                    phoneParts.add(1, linkDestination);
                    final SmsPasswordResetAttributesInitView smsPasswordResetAttributesInitView =
                            new SmsPasswordResetAttributesInitView(phoneParts, 18);
                    final SmsPasswordResetDataInitView smsInitView = new SmsPasswordResetDataInitView(smsPasswordResetAttributesInitView, "passwords", null);
                    final PasswordResetBySMSInitView resetBySMSInitView = new PasswordResetBySMSInitView(smsInitView);

                    requestMobileReset(resetBySMSInitView);
                }
                // Runs even when validation failed, so the label then shows the previous
                // destination, or null before the first valid request.
                linkDestinationLabel.setText(linkDestination);
            }
        });

        submitOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validatePasswords()) {
                    // Re-reads mobileField rather than linkDestination, so the number sent here is
                    // whatever that field holds at submit time.
                    submitPasswordChange(otpField.getText().toString().trim(),
                            passwordField.getText().toString().trim(),
                            "27",
                            mobileField.getText().toString().trim(),
                            sessionPrefs.getPasswordResetToken());
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeScreen();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeScreen();
            }
        });

        // Maps the checked radio id to a mode; any other id, including -1 when the group is
        // cleared, leaves the mode unchanged.
        resetTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_button_email:
                        setResetMode(EWZPasswordResetMode.EWZ_PASSWORD_RESET_MODE_EMIAL);
                        break;

                    case R.id.radio_button_mobile:
                        setResetMode(EWZPasswordResetMode.EWZ_PASSWORD_RESET_MODE_MOBILE);
                        break;

                    default:
                        break;
                }

            }
        });
        countryField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier error mark before the dialog opens; the "COUNTRY" tag is what
                // onCountryPickedEvent looks up to dismiss it.
                countryField.setValid(true);

                final CountryPickDialog countryPickDialog = CountryPickDialog.newInstance("sending_countries", 2);

                countryPickDialog.show(getParentFragmentManager(), "COUNTRY");

            }
        });
        return rootView;
    }


    private void closeScreen() {
        getActivity().onBackPressed();
    }

    /**
     * Delivered on the main thread, so the view updates below are allowed; it is only delivered
     * while registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryPickedEvent(CountryPickedEvent event) {

        // The dialog may already be gone, for example after a configuration change, so the lookup
        // is null-checked before dismissing.
        final Fragment countryFragment = getParentFragmentManager().findFragmentByTag("COUNTRY");
        if (countryFragment != null) {
            ((CountryPickDialog) countryFragment).dismiss();
        }

        countryName = event.getCountry().getAttributes().getName();
        countryId = event.getCountry().getId();
        // For a country whose prefix is "263", the mobile field label becomes "+263".
        phonePrefix = event.getCountry().getAttributes().getPhonePrefix();
        countryField.setText(countryName);
        mobileField.setPhoneCodeViewText("+" + phonePrefix );
    }

    /**
     * Handles the completion step only; the observer passed in is the anonymous one from
     * submitPasswordChange, which hands itself over so it can be detached.
     */
    private void handleSubmitOtpResult(Resource<PassResetByEmailResponseView> resetResource,
                                       Observer<Resource<PassResetByEmailResponseView>> observer) {
        switch (resetResource.getStatus()) {
            case SUCCESS:
                Toast.makeText(getActivity(), "Password reset was successful.", Toast.LENGTH_SHORT).show();
                // The view model is asked again with null arguments, and this observer is detached
                // from the LiveData it returns before the screen closes.
                viewModel.completeResetBySms(null, null).removeObserver(observer);
                closeScreen();
                break;

            case LOADING:
                completeSmsFormHolder.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;

            // Restores the OTP panel so the user can retry; detaching here means the next submit
            // adds a fresh observer instead of stacking handlers.
            case ERROR:
                progressBar.setVisibility(View.GONE);
                completeSmsFormHolder.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), resetResource.getMessage(), Toast.LENGTH_SHORT).show();
                viewModel.completeResetBySms(null, null).removeObserver(observer);
                break;

            default:
                break;
        }
    }

    /**
     * Handles both first-step requests, since the SMS call also yields
     * PassResetByEmailResponseView and shares this handler.
     */
    private void handleResetRequestResult(Resource<PassResetByEmailResponseView> resetResource,
                                          Observer<Resource<PassResetByEmailResponseView>> observer) {
        LiveData<Resource<PassResetByEmailResponseView>> liveData;
        switch (resetResource.getStatus()) {
            case SUCCESS:
                resetFormHolder.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                // The token is the id of the inner data object of the response body, and
                // submitPasswordChange reads it back from sessionPrefs.
                sessionPrefs.setPasswordResetToken(resetResource.getData().getData().getId());

                // The next panel depends on resetMode when the result arrives, not when the
                // request was sent.
                if (resetMode == EWZPasswordResetMode.EWZ_PASSWORD_RESET_MODE_MOBILE) {
                    completeSmsFormHolder.setVisibility(View.VISIBLE);
                    liveData = viewModel.resetBySms(null);
                } else {
                    doneFormHolder.setVisibility(View.VISIBLE);
                    liveData = viewModel.resetByEmail(null);
                }
                liveData.removeObserver(observer);

                break;

            case LOADING:

                resetFormHolder.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                break;

            // The error does not say which request failed, so the observer is detached from both
            // the SMS and the email LiveData.
            case ERROR:
                resetFormHolder.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                Log.e(logTag, "Error in password reset");
                Log.e(logTag, resetResource.getMessage());
                Toast.makeText(getActivity(), resetResource.getMessage(), Toast.LENGTH_LONG).show();
                viewModel.resetBySms(null).removeObserver(observer);
                viewModel.resetByEmail(null).removeObserver(observer);

                break;


            default:
                break;
        }
    }

    /**
     * ViewModelProviders.of(this, …) scopes the view model to this fragment, so the same instance
     * survives configuration changes of the fragment.
     */
    private void initViewModel() {
        // viewModelFactory is package-private and set by ResetPasswordScreenInjector. It must
        // already be set when onCreate calls this.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PasswordResetViewModel.class);
    }

    /**
     * Observing with the fragment as owner stops callbacks once it is destroyed; null resources
     * are skipped, and inside the anonymous class this is the observer itself, which the handler
     * detaches.
     */
    private void requestEmailReset(PasswordResetByEmailInitView emailReset) {
        LiveData<Resource<PassResetByEmailResponseView>> liveData = viewModel.resetByEmail(emailReset);

        //Handle the result of the call
        liveData.observe(this, new Observer<Resource<PassResetByEmailResponseView>>() {
            @Override
            public void onChanged(Resource<PassResetByEmailResponseView> passResetByEmailResponseViewResource) {
                if (passResetByEmailResponseViewResource != null) {
                    handleResetRequestResult(passResetByEmailResponseViewResource, this);
                }
            }
        });
    }

    /**
     * Same observe pattern as requestEmailReset, sharing handleResetRequestResult, which tells the
     * two cases apart by resetMode.
     */
    private void requestMobileReset(PasswordResetBySMSInitView smsReset) {
        LiveData<Resource<PassResetByEmailResponseView>> liveData = viewModel.resetBySms(smsReset);

        //Handle the result of the call
        liveData.observe(this, new Observer<Resource<PassResetByEmailResponseView>>() {
            @Override
            public void onChanged(Resource<PassResetByEmailResponseView> passResetByEmailResponseViewResource) {
                if (passResetByEmailResponseViewResource != null) {
                    handleResetRequestResult(passResetByEmailResponseViewResource, this);
                }
            }
        });
    }

    /**
     * The token arrives twice: as the data id inside the body, and read again from sessionPrefs as
     * the first argument to completeResetBySms.
     */
    private void submitPasswordChange(String otp, String password, String phonePrefix, String phoneNumber, String token) {

        // Same two-slot layout as the first SMS request: dial code at index 0, local number at
        // index 1.
        final ArrayList<String> phoneVector = new ArrayList<>();
        phoneVector.add(0, phonePrefix);
        phoneVector.add(1, phoneNumber);

        // Unlike the first request, these attributes carry the OTP and the new password.
        final SmsPasswordResetAttributesView smsPasswordResetAttributesView =
                new SmsPasswordResetAttributesView(phoneVector, otp, password, 18);

        final SmsPasswordResetDataView smsPasswordResetDataView =
                new SmsPasswordResetDataView(smsPasswordResetAttributesView, "passwords", token);

        final PasswordResetBySMSView smsView = new PasswordResetBySMSView(smsPasswordResetDataView);
        // Results go to handleSubmitOtpResult, which hides the OTP panel while loading and closes
        // the screen on success.
        LiveData<Resource<PassResetByEmailResponseView>> liveData = viewModel.completeResetBySms(sessionPrefs.getPasswordResetToken(), smsView);

        //Handle the result of the call
        liveData.observe(this, new Observer<Resource<PassResetByEmailResponseView>>() {
            @Override
            public void onChanged(Resource<PassResetByEmailResponseView> passResetByEmailResponseViewResource) {
                if (passResetByEmailResponseViewResource != null) {
                    handleSubmitOtpResult(passResetByEmailResponseViewResource, this);
                }
            }
        });
    }

    /**
     * Does nothing when the mode is unchanged; otherwise it swaps the email and mobile fields and
     * keeps the country picker hidden.
     */
    private void setResetMode(EWZPasswordResetMode resetMode) {
        if (this.resetMode != resetMode) {
            this.resetMode = resetMode;
            if (resetMode == EWZPasswordResetMode.EWZ_PASSWORD_RESET_MODE_EMIAL) {
                emailField.setVisibility(View.VISIBLE);
                countryField.setVisibility(View.GONE);
                // Focus moves to the newly shown field before the old one is hidden, so focus is
                // not left on a view that is gone.
                if (mobileField.hasFocus()) {
                    emailField.tryRequestFocus();
                }
                mobileField.setVisibility(View.GONE);
            } else {
                emailField.setVisibility(View.GONE);
                countryField.setVisibility(View.GONE);
                if (emailField.hasFocus()) {
                    mobileField.tryRequestFocus();
                }
                mobileField.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns a boxed Boolean that the reset button unboxes in its conditions; it is never null
     * here. On failure it marks the field and shows that field's own error message.
     */
    private Boolean validateField(RemitEditTextView fieldToValidate) {
        if (!fieldToValidate.validate()) {
            fieldToValidate.setValid(false);
            Toast.makeText(getActivity(), fieldToValidate.getErrorMessage(), Toast.LENGTH_SHORT).show();

            return false;
        }
        return true;
    }

    /**
     * Checks the OTP, password and confirmation in that order and stops at the first failure, so
     * only one message is shown.
     */
    private boolean validatePasswords() {
        final RemitEditTextView[] fields = {otpField, passwordField, confirmPasswordField};
        for (RemitEditTextView editTextView : fields) {
            if (!editTextView.validate()) {
                editTextView.setValid(false);
                Toast.makeText(getActivity(), editTextView.getErrorMessage(), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // The match uses the untrimmed text, so "abc " and "abc" fail, while the submit handler
        // sends the trimmed password; only the password field is marked on a mismatch.
        String password1 = passwordField.getText().toString();
        String password2 = confirmPasswordField.getText().toString();
        if (!password1.equals(password2)) {
            passwordField.setValid(false);
            Toast.makeText(getActivity(), "Password and confirm password fields must match.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
