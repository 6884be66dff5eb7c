/*
 * Walks the customer registration flow: the sections list that blocks later sections until details
 * are saved, the details form and its validation, resuming an unfinished registration after
 * reopening, uploading ID and selfie photos, choosing a product, and the server's refusal under
 * another agent's session. Registration state lives in CustomerForm, which forgetRegistration
 * resets before and after each test. saveDetails chains openSections, clickRow, fillDetails and
 * submit, then returns the new customer id from the sections screen's arguments, and the other
 * helpers build on that id. Photos come from a faked camera result, and login posts straight to
 * the auth endpoint to replace the stored token.
 */
package zw.co.ecocashremit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.prefs.SessionPreferences;
import app.registration.injectors.RegistrationSectionsProvider;
import customer.CustomerForm;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import zw.co.ecocashremit.controllers.RegistrationImageCaptureScreenFragment;
import zw.co.ecocashremit.controllers.dialogs.CountryPickDialog;
import zw.co.ecocashremit.ui.adla.DorlaVelFragment;
import zw.co.ecocashremit.ui.customer.registration.RegistrationSectionsScreenFragment;
import zw.co.ecocashremit.ui.customer.registration.SectionsIdentifier;
import zw.co.ecocashremit.widgets.RemitEditTextView;
import zw.co.ecocashremit.widgets.RemitSelectionView;
import zw.co.ecocashremit.za.production.R;

/** Registering a customer: sections, details, countries, resume (issue 6), ID and selfie (7), product (12). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class RegistrationTest extends AppTestSupport {

    /** The registration in progress lives as long as the process; every test starts without one. */
    @Before
    @After
    public void forgetRegistration() {
        // Running it after each test as well keeps a registration left by a failed test from
        // leaking into the next one.
        CustomerForm.initForm();
    }

    @Test
    public void sectionsGateEverythingUntilTheDetailsAreSaved() throws Exception {
        MainActivity activity = openHome();
        View sections = openSections(activity);
        waitFor(() -> texts(sections).containsAll(java.util.List.of("Customer Details", "Select Product",
                "Proof of Identification", "Selfie", "Zendetro Beneficiaries (Optional)")));
        // A later section clicked before the details are saved shows an alert and stays on the
        // sections screen.
        clickText(sections, "Proof of Identification");
        assertEquals("Please submit customer's details first.", latestMessage());
        assertTrue(currentFragment(activity) instanceof RegistrationSectionsScreenFragment);
    }

    @Test
    public void savedDetailsCreateTheCustomerAndDoneOnReopenedDetailsGoesBack() throws Exception {
        MainActivity activity = openHome();
        // This ID's leading digits 900101 line up with the 1990-01-01 birth date that fillDetails
        // enters; detailsFormReportsTheFirstBadField uses 800101 to trigger the mismatch message
        // instead.
        String id = saveDetails(activity, "9001015009086");
        Map<String, Object> customer = backend.store().customer(id);
        assertEquals("John", customer.get("first_name"));
        // A new customer is stored with user_status "P".
        assertEquals("P", customer.get("user_status"));
        assertEquals("Complete", rowInfo(activity, "Customer Details"));
        // The agent's customer count is taken before reopening so that any extra create can be
        // seen.
        int count = backend.store().customersOf("1").size();

        clickRow(activity, "Customer Details");
        View form = currentFragment(activity).requireView();
        // The reopened form is filled from the saved details, including the sending country.
        assertEquals("South Africa", ((TextView) form.findViewById(R.id.sendingCountry).findViewById(R.id.text_input_view)).getText().toString());
        // Ticked, so that a listener running on past "Done" would pass validation and post again.
        ((CheckBox) form.findViewById(R.id.addressConfirmCheckBox)).setChecked(true);
        clickText(form, "Done");
        // The extra 500 ms after returning gives a late second post time to reach the backend
        // before the count is compared.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> currentFragment(activity) instanceof RegistrationSectionsScreenFragment && System.currentTimeMillis() > settled);
        // Done on a reopened form must not create another customer.
        assertEquals(count, backend.store().customersOf("1").size());
    }

    @Test
    public void detailsFormReportsTheFirstBadField() throws Exception {
        MainActivity activity = openHome();
        int count = backend.store().customersOf("1").size();
        openSections(activity);
        clickRow(activity, "Customer Details");
        View form = currentFragment(activity).requireView();
        // Only the class bits of the input type are compared, so flags such as capitalisation do
        // not matter.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((RemitEditTextView) form.findViewById(R.id.firstName))
                .getEditText().getInputType() & InputType.TYPE_MASK_CLASS);
        form.findViewById(R.id.submitButton).performClick();
        // With every field empty, the first error reported is the first name.
        assertEquals("Please Enter a Valid First Name", latestMessage());

        fillDetails(activity, "8001015009088");
        form.findViewById(R.id.submitButton).performClick();
        // The mismatched ID is the only fault left, and nothing is created.
        assertEquals("Please ensure that your ID number corresponds with your birthdate.", latestMessage());
        assertEquals(count, backend.store().customersOf("1").size());
    }

    @Test
    public void reopeningTheAppOffersToResumeAnUnfinishedRegistration() throws Exception {
        MainActivity activity = openHome();
        // A fresh home screen must not ask to resume anything.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith("We noticed")));
        String id = saveDetails(activity, "9001015009086");

        // A second MainActivity in the same process still finds the saved registration in
        // CustomerForm, so it asks to resume.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The token refresh's progress dialog opens after the question.
        AlertDialog question = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith("We noticed that you may have a registration that is incomplete."))
                .findFirst().orElseThrow();
        // Accepting resumes on the sections screen with the saved customer's id as its userId
        // argument.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> currentFragment(reopened) instanceof RegistrationSectionsScreenFragment);
        assertEquals(id, currentFragment(reopened).requireArguments().getString("userId"));
        assertEquals("Complete", rowInfo(reopened, "Customer Details"));
    }

    @Test
    public void idDocumentAndSelfieAreUploaded() throws Exception {
        MainActivity activity = openHome();
        String id = saveDetails(activity, "9001015009086");

        uploadId(activity);
        waitFor(() -> currentFragment(activity) instanceof RegistrationSectionsScreenFragment);
        clickRow(activity, "Selfie");
        takeAndSubmitPhoto(activity);
        waitFor(() -> currentFragment(activity) instanceof RegistrationSectionsScreenFragment);
        assertEquals("Complete", rowInfo(activity, "Proof of Identification"));
        assertEquals("Complete", rowInfo(activity, "Selfie"));
        // Uploads are recorded in order: the ID first, with its type and document number, then the
        // selfie.
        assertEquals("SI", backend.store().uploads(id).get(0).get("file_type"));
        assertEquals("9001015009086", backend.store().uploads(id).get(0).get("document_number"));
        assertEquals("SF", backend.store().uploads(id).get(1).get("file_type"));
    }

    @Test
    public void chosenProductIsRequestedForTheCustomer() throws Exception {
        MainActivity activity = openHome();
        String id = saveDetails(activity, "9001015009086");
        chooseFirstProduct(activity);
        waitFor(() -> currentFragment(activity) instanceof RegistrationSectionsScreenFragment);
        // The chosen product is recorded as "A1".
        assertEquals("A1", backend.store().productRequests(id).get(0).get("product"));
        assertEquals("Complete", rowInfo(activity, "Select Product"));
        // The shared RegistrationSectionsProvider list must mark the proof-of-ID section active
        // once a product is chosen.
        assertTrue(RegistrationSectionsProvider.INSTANCE.getFullSectionList().stream().anyMatch(item ->
                item.getDestinationIdentifier() == SectionsIdentifier.PROOF_ID.ordinal() && item.isActive()));
    }

    @Test
    public void refusedProductAndUploadShowTheServersMessage() throws Exception {
        MainActivity activity = openHome();
        String id = saveDetails(activity, "9001015009086");
        // Another agent's session: the server does not know this customer for it.
        login("second.agent@example.com", "Agent456!");
        // The refusal text quotes the customer id exactly as the server sends it.
        String refusal = "No customer found for \"" + id + "\".";

        chooseFirstProduct(activity);
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        // A refused product keeps the product screen open, so Cancel is needed to go back.
        assertTrue(currentFragment(activity) instanceof DorlaVelFragment);
        clickText(currentFragment(activity).requireView(), "Cancel");
        waitFor(() -> currentFragment(activity) instanceof RegistrationSectionsScreenFragment);

        // The product refusal is still the latest toast, so it is reset before the identical
        // upload refusal is awaited.
        ShadowToast.reset();
        uploadId(activity);
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(currentFragment(activity) instanceof RegistrationImageCaptureScreenFragment);
        // Neither refused request left a record.
        assertTrue(backend.store().uploads(id).isEmpty() && backend.store().productRequests(id).isEmpty());
    }

    private static View openSections(MainActivity activity) {
        clickText(currentFragment(activity).requireView(), "Register Customer");
        // The sections screen opens from the home tile.
        waitFor(() -> currentFragment(activity) instanceof RegistrationSectionsScreenFragment);
        return currentFragment(activity).requireView();
    }

    /** Fills every field of the open details form validly, apart from the given SA ID number. */
    private static void fillDetails(MainActivity activity, String idNumber) {
        View form = currentFragment(activity).requireView();
        // fields and values pair up by index and must stay the same length, ten each.
        int[] fields = {R.id.firstName, R.id.surname, R.id.dob, R.id.phone, R.id.idNumber, R.id.occupation,
                R.id.address1, R.id.address2, R.id.city, R.id.postalCode};
        String[] values = {"John", "Doe", "1990-01-01", "821234567", idNumber, "Teacher", "1 Main Road", "Suburb",
                "Johannesburg", "2000"};
        for (int i = 0; i < fields.length; i++) ((RemitEditTextView) form.findViewById(fields[i])).setText(values[i]);
        ((RemitSelectionView) form.findViewById(R.id.gender)).getSpinner().setSelection(1);
        ((RemitSelectionView) form.findViewById(R.id.idDocument)).getSpinner().setSelection(1);
        ((RemitSelectionView) form.findViewById(R.id.province)).getSpinner().setSelection(3);
        ((CheckBox) form.findViewById(R.id.addressConfirmCheckBox)).setChecked(true);
        // Both countries come from the picker dialog, which has to close before the next one
        // opens.
        pickCountry(activity, R.id.sendingCountry, "South Africa");
        pickCountry(activity, R.id.nationality, "Malawi");
    }

    /** Opens the country list from that field and taps the country. */
    private static void pickCountry(MainActivity activity, int field, String name) {
        Fragment form = currentFragment(activity);
        form.requireView().findViewById(field).performClick();
        waitFor(() -> {
            Fragment dialog = form.getParentFragmentManager().findFragmentByTag("COUNTRY");
            // The dialog fragment can exist before its view does, so both are checked before its
            // list is looked up.
            RecyclerView list = dialog == null || dialog.getView() == null ? null : dialog.requireView().findViewById(R.id.recycler_countries);
            // The list must have bound rows before a country name can be clicked.
            return list != null && list.getChildCount() > 0;
        });
        CountryPickDialog dialog = (CountryPickDialog) form.getParentFragmentManager().findFragmentByTag("COUNTRY");
        clickText(dialog.requireView(), name);
        // The picker is gone once its tag no longer resolves, which frees the form for the next
        // step.
        waitFor(() -> form.getParentFragmentManager().findFragmentByTag("COUNTRY") == null);
    }

    /** Registers a customer's details from the home screen and returns the new customer's id. */
    private String saveDetails(MainActivity activity, String idNumber) {
        // The count before saving lets the test prove exactly one customer was created.
        int before = backend.store().customersOf("1").size();
        openSections(activity);
        clickRow(activity, "Customer Details");
        fillDetails(activity, idNumber);
        currentFragment(activity).requireView().findViewById(R.id.submitButton).performClick();
        waitFor(() -> currentFragment(activity) instanceof RegistrationSectionsScreenFragment);
        assertEquals("User was registered successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, backend.store().customersOf("1").size());
        // The new customer's id is read from the sections screen's "userId" argument.
        return currentFragment(activity).requireArguments().getString("userId");
    }

    /** Opens the proof of identification, describes a South African ID and uploads its photo. */
    private static void uploadId(MainActivity activity) {
        clickRow(activity, "Proof of Identification");
        View capture = currentFragment(activity).requireView();
        ((RemitSelectionView) capture.findViewById(R.id.field_document_type)).getSpinner().setSelection(1);
        waitFor(() -> true);
        ((RemitEditTextView) capture.findViewById(R.id.field_document_number)).setText("9001015009086");
        takeAndSubmitPhoto(activity);
    }

    /** Takes a photo with the camera app on the open capture screen and submits it. */
    private static void takeAndSubmitPhoto(MainActivity activity) {
        View capture = currentFragment(activity).requireView();
        capture.findViewById(R.id.button_take_photo).performClick();
        // The shadow records startActivityForResult instead of opening a camera.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // RESULT_OK with a 40 by 30 bitmap under "data" is delivered as the camera's thumbnail
        // result before submitting.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        capture.findViewById(R.id.button_submit).performClick();
    }

    private static void chooseFirstProduct(MainActivity activity) {
        clickRow(activity, "Select Product");
        View products = currentFragment(activity).requireView();
        // The product is chosen by its label once the list shows it, then Proceed and the
        // confirmation's positive button send it.
        waitFor(() -> texts(products).contains("R5000 daily/ R25,000 monthly"));
        clickText(products, "R5000 daily/ R25,000 monthly");
        clickText(products, "Proceed");
        // The confirmation alert is read right after Proceed without waiting.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Clicks the sections row with that title once it shows, and waits for the screen it opens. */
    private static void clickRow(MainActivity activity, String title) {
        Fragment sections = currentFragment(activity);
        // The sections view is read on every check, and the title must show before it can be
        // clicked.
        waitFor(() -> texts(sections.requireView()).contains(title));
        clickText(sections.requireView(), title);
        // Arrival means a different fragment whose view has been created.
        waitFor(() -> currentFragment(activity) != sections && currentFragment(activity).getView() != null);
    }

    /** The "Complete"/"Incomplete" text of the sections row with that title. */
    private static String rowInfo(MainActivity activity, String title) {
        RecyclerView rows = currentFragment(activity).requireView().findViewById(R.id.recycler_registration);
        // Only rows attached as children are searched; a title that is not laid out ends in the
        // AssertionError.
        waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.label_title)).getText())) {
                return ((TextView) row.findViewById(R.id.label_info)).getText().toString();
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String latestMessage() {
        // Reads the latest alert's message, where the screens put their validation errors.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Stores a fresh session of that agent, as the login screen would. */
    private static void login(String email, String password) throws Exception {
        // The JSON body is built by concatenation with remember_me true, and the response is
        // closed by try-with-resources.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(RuntimeEnvironment.getApplication().getString(R.string.base_url_auth) + "login/")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"username\":\"" + email + "\",\"password\":\"" + password + "\",\"remember_me\":true}"))
                .build()).execute()) {
            // Only the "access" token from the reply is stored; everything else in the session
            // stays as it was.
            String body = response.body().string();
            new SessionPreferences(RuntimeEnvironment.getApplication())
                    .setApplicationToken(new org.json.JSONObject(body).getString("access"));
        }
    }
}
