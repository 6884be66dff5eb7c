/*
 * Drives the app under Robolectric to check two things: adding beneficiaries from a customer's
 * screen, and the referrals screens that show the agent's link code, referred people and earnings
 * from the test backend. Each test starts at home through openHome, moves between screens by
 * clicking visible text with tap, and waits on view state with waitFor before it asserts on views,
 * toasts or what the backend store recorded. openForm, fill and confirm must run in that order,
 * because the beneficiary form's remaining fields only become visible once a country is picked.
 * pickCycle and text are shared by the family and earnings screens, which both filter by a cycle
 * spinner.
 */
package zw.co.ecocashremit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import zw.co.ecocashremit.controllers.AgentReportFragment;
import zw.co.ecocashremit.controllers.DisplayCustomerScreenFragment;
import zw.co.ecocashremit.controllers.ZendetroRegistrationFragment;
import zw.co.ecocashremit.ui.referrals_ui.DalbeTixCommissionsFragment;
import zw.co.ecocashremit.ui.referrals_ui.FamilyAndFriendsDetailsFragment;
import zw.co.ecocashremit.ui.referrals_ui.FamilyAndFriendsListFragment;
import zw.co.ecocashremit.ui.referrals_ui.GenerateLinkCodeScreenFragment;
import zw.co.ecocashremit.ui.referrals_ui.ReferralsHomeScreenFragment;
import zw.co.ecocashremit.widgets.RemitEditTextView;
import zw.co.ecocashremit.widgets.RemitSelectionView;
import zw.co.ecocashremit.za.production.R;

/** A customer's beneficiaries (issue 9) and the referrals screens (issue 11). */
@RunWith(RobolectricTestRunner.class)
public class BeneficiaryReferralsTest extends AppTestSupport {

    @Test
    public void addsBeneficiariesRefusingAnEmptyFirstNameAndSendsThePickedIdType() throws Exception {
        MainActivity activity = openHome();
        // The report list is read once here, and its first child is clicked only after the wait
        // sees at least one laid-out row, because getChildAt(0) answers null before layout.
        RecyclerView report = tap(activity, "Agent Report", AgentReportFragment.class).findViewById(R.id.recycler_report);
        waitFor(() -> report.getChildCount() > 0);
        report.getChildAt(0).performClick();
        waitFor(() -> currentFragment(activity) instanceof DisplayCustomerScreenFragment);
        currentFragment(activity).requireView().findViewById(R.id.btnAddBeneficiary).performClick();
        waitFor(() -> currentFragment(activity) instanceof ZendetroRegistrationFragment);
        View screen = currentFragment(activity).requireView();
        // The view is kept only after tvZendetro shows, and openForm clicks btnAddBeneficiary on
        // this same view each time it is called.
        waitFor(() -> screen.findViewById(R.id.tvZendetro).getVisibility() == View.VISIBLE);

        MaterialDialog form = openForm(activity, screen);
        // An empty first name with every other field valid is refused with a toast, and the dialog
        // stays open so the same form can be refilled.
        fill(form, "", "Moyo");
        confirm(form);
        assertEquals("Please Enter a Valid First Name", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        fill(form, "Tendai", "Moyo");
        ((RemitEditTextView) form.getCustomView().findViewById(R.id.field_phone)).setText("77123");
        confirm(form);
        assertEquals("Please enter a phone number that is exactly  9 digits long and is valid", ShadowToast.getTextOfLatestToast());
        ((RemitEditTextView) form.getCustomView().findViewById(R.id.field_phone)).setText("771234567");
        confirm(form);
        // Both conditions are needed: dismissal alone does not prove that the screen reloaded its
        // list with the new name.
        waitFor(() -> !form.isShowing() && texts(screen).contains("Tendai Moyo"));
        assertEquals("Beneficiary Added Successfully!", ShadowToast.getTextOfLatestToast());

        MaterialDialog second = openForm(activity, screen);
        fill(second, "Rudo", "Chari");
        confirm(second);
        // The second add must keep the first entry, so both names are checked together.
        waitFor(() -> texts(screen).containsAll(Arrays.asList("Tendai Moyo", "Rudo Chari")));

        // The store keys beneficiaries by customer id "112", the customer opened from the report's
        // first row in these tests, and the first entry is the one added first.
        List<java.util.Map<String, Object>> stored = backend.store().beneficiaries("112");
        assertEquals(2, stored.size());
        // Spinner position 1, which fill selects, is sent as this id type value.
        assertEquals("ZC", stored.get(0).get("id_verification_type"));
        // The phone is stored as a two-item list: a prefix followed by the nine digits typed into
        // the form.
        assertEquals(Arrays.asList("263", "771234567"), stored.get(0).get("mobile"));
        // Picking Zimbabwe in openForm is what is stored here as the country.
        assertEquals("246", stored.get(0).get("country"));
    }

    /** Opens the add dialog and picks Zimbabwe, which shows the rest of the form. */
    private static MaterialDialog openForm(MainActivity activity, View screen) {
        screen.findViewById(R.id.btnAddBeneficiary).performClick();
        // The dialog is taken as ShadowDialog's latest, so the wait needs both the type and
        // isShowing before casting, or an older dialog could be picked up.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog form = (MaterialDialog) ShadowDialog.getLatestDialog();
        View fields = form.getCustomView();
        fields.findViewById(R.id.field_country).performClick();
        // picker answers null until the COUNTRY fragment has been added, so the check order
        // matters; Zimbabwe must also be listed in its view before it is clicked.
        waitFor(() -> picker(activity) != null && texts(picker(activity).requireView()).contains("Zimbabwe"));
        clickText(picker(activity).requireView(), "Zimbabwe");
        // Waiting for the picker to close as well as for the container keeps the later field
        // lookups from running while the dialog is still on top.
        waitFor(() -> fields.findViewById(R.id.container).getVisibility() == View.VISIBLE && picker(activity) == null);
        return form;
    }

    /**
     * Finds the country picker by its "COUNTRY" tag in the current fragment's parent manager, and
     * answers null when no picker is open.
     */
    private static DialogFragment picker(MainActivity activity) {
        return (DialogFragment) currentFragment(activity).getParentFragmentManager().findFragmentByTag("COUNTRY");
    }

    /**
     * Only the two names vary between calls; the phone is always 771234567 and the id type is
     * always spinner position 1, which the stored-record assertions rely on.
     */
    private static void fill(MaterialDialog form, String firstName, String lastName) {
        View v = form.getCustomView();
        ((RemitEditTextView) v.findViewById(R.id.field_firstname)).setText(firstName);
        ((RemitEditTextView) v.findViewById(R.id.field_surname)).setText(lastName);
        ((RemitEditTextView) v.findViewById(R.id.field_dob)).setText("1990-05-01");
        ((RemitEditTextView) v.findViewById(R.id.field_phone)).setText("771234567");
        ((RemitEditTextView) v.findViewById(R.id.field_email)).setText("family@example.com");
        ((RemitEditTextView) v.findViewById(R.id.field_id_number)).setText("63123456A78");
        ((RemitEditTextView) v.findViewById(R.id.field_address_1)).setText("1 Main Rd");
        ((RemitEditTextView) v.findViewById(R.id.field_city)).setText("Harare");
        ((RemitSelectionView) v.findViewById(R.id.field_id_type)).getSpinner().setSelection(1);
        waitFor(() -> true);
    }

    private static void confirm(MaterialDialog form) {
        // Pressing the positive button runs the form's own validation, so callers check a toast or
        // isShowing to see whether the dialog actually closed.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void shareLinkCodeShowsTheAgentCodeAndSharesIt() throws Exception {
        MainActivity activity = openHome();
        // The Share Link/Code tile lives on the referrals home screen, so that screen has to be
        // reached first.
        tap(activity, "Referrals", ReferralsHomeScreenFragment.class);
        waitFor(() -> texts(currentFragment(activity).requireView()).contains("Share Link/Code"));
        View screen = tap(activity, "Share Link/Code", GenerateLinkCodeScreenFragment.class);
        // AG0001 is the agent code that the test backend gives the logged-in agent.
        assertEquals("AG0001", text(screen, R.id.tvAgentCode));

        clickText(screen, "Share");
        // The shadow records the started chooser instead of launching it, so it can be inspected
        // right after the click.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; that inner intent carries plain
        // text and nothing but the agent code.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("AG0001", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referralsHomeFamilyAndFriendsForAllCyclesAndOneAndADetail() throws Exception {
        MainActivity activity = openHome();
        tap(activity, "Referrals", ReferralsHomeScreenFragment.class);
        waitFor(() -> texts(currentFragment(activity).requireView())
                .containsAll(Arrays.asList("Share Link/Code", "Family and Friends", "My Earnings")));

        View screen = tap(activity, "Family and Friends", FamilyAndFriendsListFragment.class);
        RecyclerView rows = screen.findViewById(R.id.recycler_report);
        // Waiting for a name, a status and a code together makes sure rows are bound, not merely
        // counted.
        waitFor(() -> texts(screen).containsAll(Arrays.asList("Bongani Mahlangu", "Paused", "C0506")));
        // With all cycles selected there are 6 referred people.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("Results for all cycles", text(screen, R.id.txtResultPeriod));

        pickCycle(screen, "01/05/2024 - 31/05/2024");
        // One name appearing while another disappears proves the list was replaced rather than
        // appended to; the May cycle leaves 3 rows.
        waitFor(() -> texts(screen).contains("Lindiwe Khumalo") && !texts(screen).contains("Bongani Mahlangu"));
        assertEquals("Results for selected cycle period 01/05/2024 - 31/05/2024", text(screen, R.id.txtResultPeriod));
        assertEquals(3, rows.getAdapter().getItemCount());

        clickText(screen, "Lindiwe Khumalo");
        waitFor(() -> currentFragment(activity) instanceof FamilyAndFriendsDetailsFragment);
        // The detail screen's texts are compared in order as exactly these five values: name,
        // status, date, phone and amount.
        assertEquals(Arrays.asList("Lindiwe Khumalo", "A", "2024-05-03", "+27830000501", "50.00"),
                texts(currentFragment(activity).requireView()));
    }

    @Test
    public void myEarningsForAllCyclesAndForOne() throws Exception {
        MainActivity activity = openHome();
        tap(activity, "Referrals", ReferralsHomeScreenFragment.class);
        waitFor(() -> texts(currentFragment(activity).requireView()).contains("My Earnings"));
        View screen = tap(activity, "My Earnings", DalbeTixCommissionsFragment.class);
        // All cycles give 3 approved and 2 pending registrations, R 175.00 earned and R 190.00 in
        // total.
        waitFor(() -> "3 Approved registrations".equals(text(screen, R.id.txtTotal)));
        assertEquals("2 Pending registrations", text(screen, R.id.txtTotalPending));
        assertEquals("R 175.00 Commission earned", text(screen, R.id.txtCommission));
        assertEquals("R 190.00 Total Commission", text(screen, R.id.txtTotalCommission));

        pickCycle(screen, "01/06/2024 - 30/06/2024");
        // The June cycle narrows the figures to 1 approved registration and R 75.00 earned.
        waitFor(() -> "1 Approved registrations".equals(text(screen, R.id.txtTotal)));
        assertEquals("R 75.00 Commission earned", text(screen, R.id.txtCommission));
        assertEquals("1 qualifying registrations", text(screen, R.id.txtQualifying));
        assertEquals("Results for selected cycle period 01/06/2024 - 30/06/2024", text(screen, R.id.txtResultPeriod));
        // Once a load has succeeded the progress bar must not stay visible.
        assertFalse(screen.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE);

        // The server is out of reach: the report fails.
        backend.stop();
        // The toast is reset so that the wait can only pass on a toast raised by the failed
        // request.
        ShadowToast.reset();
        pickCycle(screen, "01/05/2024 - 31/05/2024");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The progress bar is also hidden after a failed load.
        assertFalse(screen.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE);
    }

    /** Clicks the text on the current screen and answers the view of the screen it opens. */
    private static View tap(MainActivity activity, String text, Class<?> screen) {
        clickText(currentFragment(activity).requireView(), text);
        // isInstance lets one helper wait for any destination; the view is read after the wait so
        // it belongs to the new screen.
        waitFor(() -> screen.isInstance(currentFragment(activity)));
        return currentFragment(activity).requireView();
    }

    /** Picks the cycle with this label in the screen's cycle spinner. */
    private static void pickCycle(View screen, String label) {
        Spinner spinner = screen.findViewById(R.id.spinnerCyclesList);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Only a matching label changes the selection; when labels repeat the last match wins,
            // and a missing label leaves the selection alone, so the caller's next wait fails.
            if (label.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        waitFor(() -> true);
    }

    private static String text(View screen, int id) {
        // The id must point at a TextView, or the cast throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
