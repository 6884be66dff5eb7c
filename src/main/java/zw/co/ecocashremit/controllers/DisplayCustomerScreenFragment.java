/*
 * Shows one customer record, received as the "customer" argument, and lets the user change
 * automatic home wallet creation, start an upgrade, or add a beneficiary. Setup runs in a fixed
 * order. onAttach injects the factory and mapper, onCreate builds the session and
 * CustomerViewModel, onCreateView finds the widgets and subscribes to the view model's update
 * result, and onViewCreated reads the argument and fills the labels through bindCustomer. On done,
 * the checkbox is compared with the flag loaded from the record. A change opens a confirm dialog
 * whose continue button sends an update, and a successful update returns home. No change returns
 * home directly.
 */
package zw.co.ecocashremit.controllers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Objects;

import javax.inject.Inject;

import resource.Resource;
import app.injection.ViewModelFactory;
import app.identity.CustomerDataView2;
import app.identity.CustomerView;
import injection.FragmentInjector;
import app.customer.map.CustomerMapper;
import app.prefs.SessionPreferences;
import app.common.AppUtilsKt;
import zw.co.ecocashremit.MainActivity;
import zw.co.ecocashremit.model.response.customer.CustomerDataView;
import zw.co.ecocashremit.model.response.customer.CustomerResponseView;
import zw.co.ecocashremit.viewmodel.customer.CustomerViewModel;
import zw.co.ecocashremit.widgets.EWZListLabelView;
import zw.co.ecocashremit.za.production.R;

public class DisplayCustomerScreenFragment extends Fragment {
    
    /**
     * Created in onCreate. bearerToken reads the application token from it on every call instead
     * of keeping a copy.
     */
    private SessionPreferences session;
    /**
     * Filled by FragmentInjector in onAttach. updateHomeWallet uses it to turn the record's
     * attributes and relationships into the shapes CustomerDataView2 takes.
     */
    @Inject CustomerMapper dataMapper;

    private ScrollView scroller;
    private ProgressBar progressBar;

    private Button doneButton;

    /**
     * onCreateView makes this section visible, and bindCustomer hides it when the customer's
     * nationality id differs from nationalityCode.
     */
    private LinearLayout homeWalletHolder;
    private CheckBox autoCreateWalletBox;

    private EWZListLabelView forenamesLabel;
    private EWZListLabelView surnameLabel;
    private EWZListLabelView genderLabel;
    private EWZListLabelView birthDateLabel;
    private EWZListLabelView occupationLabel;
    private EWZListLabelView emailLabel;
    private EWZListLabelView phoneLabel;

    private EWZListLabelView statusLabel;
    private EWZListLabelView subscriptionLabel;
    private EWZListLabelView dateJoinedLabel;

    private EWZListLabelView flatLabel;
    private EWZListLabelView buildingLabel;
    private EWZListLabelView addressLine1Label;
    private EWZListLabelView addressLine2Label;
    private EWZListLabelView streetLabel;
    private EWZListLabelView cityLabel;
    private EWZListLabelView countryLabel;

    private Button upgradeButton;
    private Button addBeneficiaryButton;

    private String tag = DisplayCustomerScreenFragment.class.getName();
    private CustomerViewModel customerViewModel;

    /**
     * Set once in onViewCreated from the arguments. updateHomeWallet changes its attributes in
     * place, and navigateToUpgrade passes this field on.
     */
    private CustomerDataView customer;
    /**
     * Compared case-insensitively with the nationality relationship id. Only a matching id, or a
     * missing one, keeps the home wallet section on screen.
     */
    private static String nationalityCode = "246";
    /**
     * Baseline flag loaded from the record in bindCustomer. onDoneClicked compares the checkbox
     * with it to decide whether anything changed. setChecked unboxes it, so a null from the record
     * would throw.
     */
    private Boolean autoCreateWallet = false;
    private String bearerHeader;


    private String bearerToken() {
        return "Bearer " + session.getApplicationToken();
    }

    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * Boolean.equals compares the stored flag with the boxed checkbox state. For example, if the
     * record loaded false and the box is now checked, the dialog opens; if both are false, the
     * user goes straight home.
     */
    private void onDoneClicked() {
        // has auto create changed ?
        if (!autoCreateWallet.equals(autoCreateWalletBox.isChecked())) {
            // show a confirm your choice dialog
            showToggleHomeWalletDialog();

        } else {
            // back to home
            navigateHome();
        }
    }

    /**
     * The false argument keeps the home destination on the back stack and pops everything above
     * it, including this screen.
     */
    private void navigateHome() {
        NavHostFragment.findNavController(this).popBackStack(R.id.homeScreenFragment, false);
    }

    /**
     * Called by the observer registered in onCreateView for each update result. LOADING swaps the
     * scroller for the progress bar. ERROR and SUCCESS swap them back. Only SUCCESS leaves the
     * screen.
     */
    private void handleUpdateState(Resource<CustomerResponseView> data) {
        switch (data.getStatus()) {
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                scroller.setVisibility(View.GONE);
                break;

            case ERROR:
                Log.e(tag, "Error in customer detail update");
                // requireNonNull demands that an ERROR carry a message; a null message throws
                // here, before the views are restored or the toast is shown.
                Log.e(tag, Objects.requireNonNull(data.getMessage()));
                progressBar.setVisibility(View.GONE);
                scroller.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "Error in customer detail update", Toast.LENGTH_SHORT).show();
                break;
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                scroller.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "Successfully updated customer record", Toast.LENGTH_LONG).show();
                navigateHome();
                break;
        }

    }

    private void initViewModel() {
        // The view model is scoped to this fragment. viewModelFactory must already be injected,
        // which onAttach does before onCreate calls this.
        customerViewModel = ViewModelProviders.of(this, viewModelFactory).get(CustomerViewModel.class);
    }


    /**
     * Reads the id and the attributes' code from the record bound in bindCustomer and hands them
     * to navigateToUpgrade.
     */
    private void onUpgradeClicked(CustomerDataView customer, View v) {
        String userId = customer.getId();
        String code = customer.getAttributes().getCode();

        navigateToUpgrade(userId, code);
    }

    private void onAddBeneficiaryClicked(CustomerDataView customer, View v) {
        String userId = customer.getId();
        navigateToZendetro(userId);

    }


    /**
     * The destination receives only the user id, under the "userId" key.
     */
    private void navigateToZendetro(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        NavHostFragment.findNavController(this).navigate(R.id.action_displayCustomerScreenFragment_to_zendetroRegistrationFragment, bundle);
    }

    /**
     * The two booleans mark the trip as an upgrade rather than a registration. The "customer"
     * Parcelable is the field set in onViewCreated, not a parameter.
     */
    private void navigateToUpgrade(String userId, String customerCode) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("code", customerCode);
        bundle.putBoolean("isRegistration", false);
        bundle.putBoolean("isUpgrade", true);
        bundle.putParcelable("customer", customer);

        NavHostFragment.findNavController(this).navigate(R.id.action_displayCustomerScreenFragment_to_registrationSectionsScreenFragment, bundle);

    }

    /**
     * Writes the chosen flag into the held record before the request is built, so the mapped
     * attributes carry it. The record keeps the new value whatever the server answers. The answer
     * arrives through getResultLiveData and handleUpdateState.
     */
    private void updateHomeWallet(Boolean autoCreate) {

        // store the chosen auto create flag and send the updated customer
        customer.getAttributes().setMobileWalletAutoCreate(autoCreate);
        CustomerDataView2 detailView = new CustomerDataView2(
                customer.getType(),
                customer.getId(),
                dataMapper.toDtoCustomerAttributes(customer.getAttributes()),
                dataMapper.toDtoRelationships(customer.getRelationships()));
        CustomerView customerView = new CustomerView(detailView);
        // requireNonNull stops the request with an exception if the record has no id.
        customerViewModel.updateCustomer(bearerToken(), Objects.requireNonNull(customer.getId()), customerView);


    }

    /**
     * Runs from onViewCreated, after onCreateView has found every label, so no widget field is
     * null here.
     */
    private void bindCustomer(CustomerDataView customer) {
        // populate labels with data
        forenamesLabel.setTextMain(customer.getAttributes().getFirstName() + " " + customer.getAttributes().getMiddleName());
        surnameLabel.setTextMain(customer.getAttributes().getLastName());
        genderLabel.setTextMain(customer.getAttributes().getGender());
        birthDateLabel.setTextMain(customer.getAttributes().getBirthDate());
        emailLabel.setTextMain(customer.getAttributes().getEmail());
        occupationLabel.setTextMain(customer.getAttributes().getOccupation());
        // Index 1 selects the second mobile entry. The list must be non-null and hold at least two
        // entries, or requireNonNull or get throws.
        int mobileIndex = 1;
        phoneLabel.setTextMain((Objects.requireNonNull(customer.getAttributes().getMobile())).get(mobileIndex));
        dateJoinedLabel.setTextMain(customer.getAttributes().getDateJoined());
        flatLabel.setTextMain(customer.getAttributes().getFlat());
        buildingLabel.setTextMain(customer.getAttributes().getBuildingNo());
        addressLine1Label.setTextMain(customer.getAttributes().getAddressLine1());
        addressLine2Label.setTextMain(customer.getAttributes().getAddressLine2());
        streetLabel.setTextMain(customer.getAttributes().getStreet());
        cityLabel.setTextMain(customer.getAttributes().getCity());
        countryLabel.setTextMain(customer.getAttributes().getCounty());
        // Keeps the loaded value as the baseline before the checkbox is set, so onDoneClicked sees
        // no change until the user toggles the box.
        autoCreateWallet = customer.getAttributes().getMobileWalletAutoCreate();
        autoCreateWalletBox.setChecked(autoCreateWallet);
        // Each level is checked for null. The section is hidden only when a nationality id is
        // present and differs; a missing relationship or missing data leaves it visible.
        if ( customer.getRelationships().getId_nationality() != null ) {
            if ( customer.getRelationships().getId_nationality().getData() != null ) {
                if ( !customer.getRelationships().getId_nationality().getData().getId().equalsIgnoreCase(nationalityCode)) {
                    homeWalletHolder.setVisibility(View.GONE);
                }
            }
        }


        // Single-letter status codes map to words, and any other code shows "-". A null status
        // leaves the label as inflated.
        if (customer.getAttributes().getUserStatus() != null) {
            String customerStatus;
            switch (customer.getAttributes().getUserStatus()) {
                case "P": customerStatus = "Pending"; break;
                case "H": customerStatus = "Paused"; break;
                case "A": customerStatus = "Approved"; break;
                case "B": customerStatus = "Blacklisted"; break;
                case "D": customerStatus = "Duplicate"; break;
                case "X": customerStatus = "Canceled"; break;
                default:  customerStatus = "-";
            }
            statusLabel.setTextMain(customerStatus);

        }
        // The upgrade button is wired and shown whenever a sub-status exists, whatever its value.
        // For example, "A2" shows "Product 2", and "Z9" shows "-" but still shows the button.
        if (customer.getAttributes().getUserSubStatus() != null) {
            String subscription;

            switch (customer.getAttributes().getUserSubStatus()) {
                case "A1": subscription = "Product 1"; break;
                case "A2": subscription = "Product 2"; break;
                case "A3": subscription = "Product 3"; break;
                case "A4": subscription = "Product 4"; break;
                default: subscription = "-";
            }
            // we can upgrade
            upgradeButton.setOnClickListener(v -> {
                onUpgradeClicked(customer,v);
            });
            upgradeButton.setVisibility(View.VISIBLE);
            subscriptionLabel.setTextMain(subscription);
        }

        // Wired for every record; onCreateView has already made this button visible.
        addBeneficiaryButton.setOnClickListener(v -> {
            onAddBeneficiaryClicked(customer, v);
        });

    }




    /**
     * Continue sends the checkbox state as it is when pressed. Cancel returns home without
     * sending. Closing the dialog any other way keeps the user on this screen.
     */
    private void showToggleHomeWalletDialog() {

        // Inflated with no parent because the dialog supplies the container when setView attaches
        // it.
        View view = getLayoutInflater().inflate(R.layout.dialog_fragment_toggle_homewallet, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(
                getResources().getString(R.string.title_toggle_homewallet));
        alertDialogBuilder
                .setPositiveButton(getResources().getString(R.string.button_toggle_homewallet_continue), new DialogInterface.OnClickListener() {

                    // Click listener for the continue button
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        updateHomeWallet(autoCreateWalletBox.isChecked());
                    }
                });

        alertDialogBuilder
                .setNegativeButton(getResources().getString(R.string.button_toggle_homewallet_cancel), new DialogInterface.OnClickListener() {

                    // Click listener for the cancel button
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // back to home
                        navigateHome();
                    }
                });

        alertDialogBuilder.setView(view);
        alertDialogBuilder.show();

    }


    /**
     * Reports the current time to the host on every resume; the cast requires the host activity to
     * be MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)requireActivity()).onRefreshCheck(System.currentTimeMillis());

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null and hold a "customer" Parcelable; binding needs the
        // labels that onCreateView found just before.
        customer = getArguments().getParcelable("customer");
        bindCustomer(customer);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen before onCreate, which uses viewModelFactory through
        // initViewModel.
        FragmentInjector.inject(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        session = new SessionPreferences(getContext());
        initViewModel();
        bearerHeader =  AppUtilsKt.authHeader(session.getApplicationToken());
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_screen_user_display, container, false);

        scroller = view.findViewById(R.id.scroller_details);
        progressBar = view.findViewById(R.id.progress_bar);

        doneButton = view.findViewById(R.id.button_done);
        upgradeButton = view.findViewById(R.id.button_upgrade);
        addBeneficiaryButton = view.findViewById(R.id.btnAddBeneficiary);

        forenamesLabel = view.findViewById(R.id.label_forenames);
        surnameLabel = view.findViewById(R.id.label_surname);
        genderLabel = view.findViewById(R.id.label_gender);
        birthDateLabel = view.findViewById(R.id.label_dob);
        occupationLabel = view.findViewById(R.id.label_occupation);
        emailLabel = view.findViewById(R.id.label_email);
        phoneLabel = view.findViewById(R.id.label_phone);

        statusLabel = view.findViewById(R.id.label_subscription_status);
        subscriptionLabel = view.findViewById(R.id.label_subscription);
        dateJoinedLabel = view.findViewById(R.id.label_date);


        flatLabel = view.findViewById(R.id.label_flat);
        buildingLabel = view.findViewById(R.id.label_building);
        addressLine1Label = view.findViewById(R.id.label_address1);
        addressLine2Label = view.findViewById(R.id.label_address2);
        streetLabel = view.findViewById(R.id.label_street);
        cityLabel = view.findViewById(R.id.label_city);
        countryLabel = view.findViewById(R.id.label_country);

        homeWalletHolder = view.findViewById(R.id.holder_homewallet);
        autoCreateWalletBox = view.findViewById(R.id.auto_create_wallet);

        // Reset to visible each time the view is built, so bindCustomer decides afresh whether to
        // hide the wallet section.
        addBeneficiaryButton.setVisibility(View.VISIBLE);
        homeWalletHolder.setVisibility(View.VISIBLE);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });
        

        // The observer is tied to the view's lifecycle, so it is dropped when the view is
        // destroyed, while the fragment-scoped view model lives on. LiveData delivers the latest
        // stored result to each new observer.
        customerViewModel.getResultLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<CustomerResponseView>>() {
            @Override
            public void onChanged(@Nullable Resource<CustomerResponseView> updateResponse) {
                if (updateResponse == null) return;
                handleUpdateState(updateResponse);

            }
        });
        return view;
    }
}
