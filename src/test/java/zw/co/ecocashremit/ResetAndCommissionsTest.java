/*
 * Drives the app's password reset, forced reset, update check, commissions, tax breakdown and bank
 * details screens through Robolectric, with each result checked against the backend store or the
 * visible widgets. Each test builds LoginActivity or MainActivity, acts on views by id and then
 * asserts on toasts, visibility, texts and stored records. Network answers arrive later, so steps
 * that depend on them go through waitFor rather than a single looper idle. The minimum-version
 * system property is set inside one test and cleared in its finally block, so other tests never
 * see it.
 */
package zw.co.ecocashremit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import app.prefs.SessionPreferences;
import zw.co.ecocashremit.controllers.AgentCommissionsFragment;
import zw.co.ecocashremit.controllers.ResetPasswordScreenFragment;
import zw.co.ecocashremit.ui.bank_details.BankDetailsFragment;
import zw.co.ecocashremit.widgets.RemitEditTextView;
import zw.co.ecocashremit.widgets.RemitEditTextViewTwo;
import zw.co.ecocashremit.za.production.R;

/** Password reset (SMS, email, forced), the update check, commissions, the tax breakdown and bank details. */
@RunWith(RobolectricTestRunner.class)
public class ResetAndCommissionsTest extends AppTestSupport {

    /**
     * A fresh SessionPreferences over the test application, so assertions read what the app stored
     * during the test.
     */
    private static SessionPreferences preferences() {
        return new SessionPreferences(RuntimeEnvironment.getApplication());
    }

    private static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Advances the main looper clock by 1.5 s so tasks the login screen posts with a delay up
        // to that run before the form is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return login;
    }

    /** The reset screen, opened from the login form's "reset password" button. */
    private static View openReset(LoginActivity login) {
        login.findViewById(R.id.button_reset_password).performClick();
        // Idling commits the fragment transaction the click queued; without it findFragmentById
        // would still see no reset fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return login.getSupportFragmentManager().findFragmentById(R.id.main_frame).requireView();
    }

    private static void type(View root, int id, String text) {
        ((RemitEditTextView) root.findViewById(id)).setText(text);
    }

    private static boolean shows(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Asks for an SMS code for the seeded agent's number; returns the code the server sent. */
    private String requestSmsCode(View reset) {
        // Picks the mobile option first, since with no option picked the button validates the
        // email field.
        reset.findViewById(R.id.radio_button_mobile).performClick();
        type(reset, R.id.field_reset_mobile, "712345678");
        reset.findViewById(R.id.button_reset).performClick();
        waitFor(() -> shows(reset, R.id.holder_complete_sms_form));
        // The number was typed as 712345678 but is looked up with 27 in front, so the test expects
        // the store to file the code under the full number.
        return backend.store().lastCode("27712345678");
    }

    private static void submitCode(View reset, String code, String password) {
        type(reset, R.id.field_otp, code);
        type(reset, R.id.field_password, password);
        type(reset, R.id.field_confirm_password, password);
        reset.findViewById(R.id.button_submit_otp).performClick();
    }

    @Test
    public void resetBySmsThenLogInWithTheNewPassword() {
        LoginActivity login = openLogin();
        View reset = openReset(login);
        String code = requestSmsCode(reset);
        // Once the code is requested, the first form is hidden and only the code form is shown.
        assertEquals(View.GONE, reset.findViewById(R.id.holder_reset_form).getVisibility());

        submitCode(reset, code, "NewPass1!");
        waitFor(() -> "Password reset was successful.".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // After the success toast the reset fragment is removed, leaving the login form behind it.
        assertNull(login.getSupportFragmentManager().findFragmentById(R.id.main_frame));

        ((RemitEditTextView) login.findViewById(R.id.field_email)).setText(AGENT_EMAIL);
        ((RemitEditTextView) login.findViewById(R.id.field_name)).setText("NewPass1!");
        login.findViewById(R.id.button_login).performClick();
        waitFor(login::isFinishing);
        // A successful login finishes LoginActivity and starts MainActivity, which proves the new
        // password was stored.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeAndEmptyFieldShowTheirMessages() {
        View reset = openReset(openLogin());
        reset.findViewById(R.id.button_reset).performClick();
        // Nothing was typed and no option was picked, so the empty form is rejected with the email
        // message.
        assertEquals("Please Enter a Valid Email", ShadowToast.getTextOfLatestToast());

        String code = requestSmsCode(reset);
        // Always sends a wrong code: if the real code is 000000 it sends 111111, otherwise 000000.
        submitCode(reset, code.equals("000000") ? "111111" : "000000", "NewPass1!");
        waitFor(() -> "The code you entered is not valid.".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code keeps the user on the code form, not back on the first form.
        assertTrue(shows(reset, R.id.holder_complete_sms_form));
    }

    @Test
    public void resetByEmailReportsTheServersAnswer() {
        View reset = openReset(openLogin());
        type(reset, R.id.field_reset_email, "nobody@example.com");
        reset.findViewById(R.id.button_reset).performClick();
        waitFor(() -> "No account is registered with this email address.".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown address leaves the first form visible.
        assertTrue(shows(reset, R.id.holder_reset_form));

        type(reset, R.id.field_reset_email, AGENT_EMAIL);
        reset.findViewById(R.id.button_reset).performClick();
        waitFor(() -> shows(reset, R.id.holder_done_form));
        assertEquals(AGENT_EMAIL, ((TextView) reset.findViewById(R.id.label_link_destination)).getText().toString());
        // A successful email reset leaves a non-empty reset token in preferences.
        assertFalse(preferences().getPasswordResetToken().isEmpty());
    }

    @Test
    public void forcedResetClearsTheSessionAndOpensTheResetScreen() throws Exception {
        MainActivity home = openHome();
        home.navigateToPasswordReset();
        assertTrue(home.isFinishing());
        // The forced reset clears the stored application token to an empty string.
        assertEquals("", preferences().getApplicationToken());
        Intent next = shadowOf(home).getNextStartedActivity();

        // Building LoginActivity from the intent MainActivity started shows whether that intent
        // skips the splash and lands on the reset screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.holder_splash).getVisibility());
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof ResetPasswordScreenFragment);
    }

    private static boolean updateDialogShown() {
        // The shown-dialogs list can hold dialogs that were already closed, so each one must also
        // be showing and of the update type.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof UpdateAppDialog && dialog.isShowing()) return true;
        return false;
    }

    @Test
    public void updateDialogShowsOnlyBelowTheRemoteMinimumAndClosesTheApp() throws Exception {
        openHome();
        // With no remote minimum set, no update dialog appears.
        assertFalse(updateDialogShown());

        // A minimum of 2 is expected to be above the app's version. The property is cleared in
        // finally so a failure here can't leak into other tests.
        System.setProperty("lb_agent_min_version", "2");
        try {
            MainActivity outdated = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(updateDialogShown());
            Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateAppDialog).findFirst().get();
            // Cancelling the update dialog finishes the activity rather than just closing the
            // dialog.
            dialog.findViewById(R.id.btn_cancel).performClick();
            assertTrue(outdated.isFinishing());
        } finally {
            System.clearProperty("lb_agent_min_version");
        }
    }

    /** The commissions screen from its home tile, once the report and the bank details have loaded. */
    private View openCommissions(MainActivity home) {
        // Tiles are found by their text, so renaming the tile breaks this helper.
        clickText(currentFragment(home).requireView(), "Commissions");
        waitFor(() -> currentFragment(home) instanceof AgentCommissionsFragment);
        View view = currentFragment(home).requireView();
        // Loading is done once either the bank card or the no-bank-details card is visible.
        waitFor(() -> shows(view, R.id.bankCard) || shows(view, R.id.cardNoBankDetails));
        return view;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void commissionsForAllCyclesAndForOneCycle() throws Exception {
        View view = openCommissions(openHome());
        assertEquals("Results for all cycles", text(view, R.id.txtResultPeriod));
        assertEquals("R 210.00 Total Commission", text(view, R.id.txtTotalCommission));
        assertTrue(texts(view.findViewById(R.id.regCommissionsCard)).contains("18 approved registrations"));

        Spinner cycles = view.findViewById(R.id.spinnerCyclesList);
        // Position 2 holds the May 2024 cycle. Selecting it reloads the figures, so the total
        // drops from R 210.00 to R 90.00 and registrations from 18 to 8.
        assertEquals("01/05/2024 - 31/05/2024", cycles.getItemAtPosition(2));
        cycles.setSelection(2);
        waitFor(() -> text(view, R.id.txtTotalCommission).equals("R 90.00 Total Commission"));
        assertEquals("Results for selected cycle period 01/05/2024 - 31/05/2024", text(view, R.id.txtResultPeriod));
        assertTrue(texts(view.findViewById(R.id.regCommissionsCard)).contains("8 approved registrations"));
    }

    @Test
    public void taxBreakdownShowsTheLoadedFigures() throws Exception {
        View view = openCommissions(openHome());
        view.findViewById(R.id.btnShowTax).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View figures = dialog.findViewById(android.R.id.content);
        // Each row splits gross into net plus 15% VAT: 120.00 / 1.15 = 104.35 net and 104.35 ×
        // 0.15 = 15.65 VAT. Likewise 90.00 gives 78.26 net and 11.74 VAT.
        assertEquals("R 104.35", text(figures, R.id.txtQualifyingRegNet));
        assertEquals("R 15.65", text(figures, R.id.txtQualifyingRegVat));
        assertEquals("R 120.00", text(figures, R.id.txtQualifyingRegGross));
        assertEquals("R 78.26", text(figures, R.id.txtQualifyingTrxnNet));
        assertEquals("R 11.74", text(figures, R.id.txtQualifyingTrxnVat));
        assertEquals("R 90.00", text(figures, R.id.txtQualifyingTrxnGross));
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bankDetailsAbsentThenSavedAndShown() throws Exception {
        MainActivity home = openHome();
        View view = openCommissions(home);
        assertTrue(shows(view, R.id.cardNoBankDetails));
        assertFalse(shows(view, R.id.bankCard));

        view.findViewById(R.id.button_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = ((BankDetailsFragment) currentFragment(home)).requireView();
        // Masking with TYPE_MASK_CLASS drops the variation flags, leaving only the input class to
        // compare.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((RemitEditTextViewTwo) form.findViewById(R.id.field_firstname))
                .getEditText().getInputType() & InputType.TYPE_MASK_CLASS);
        // The account number is left empty so the first submit fails validation.
        String[] values = {"John", "Doe", "FNB", "250655", ""};
        int[] ids = {R.id.field_firstname, R.id.field_lastname, R.id.field_bank_name, R.id.field_branch_code, R.id.field_account_number};
        for (int i = 0; i < ids.length; i++) ((RemitEditTextViewTwo) form.findViewById(ids[i])).setText(values[i]);
        form.findViewById(R.id.button_submit).performClick();
        assertEquals("Enter account number.", ShadowToast.getTextOfLatestToast());
        // A rejected form sends nothing, so no banking record exists for id 1.
        assertNull(backend.store().bankingDetails("1"));

        ((RemitEditTextViewTwo) form.findViewById(R.id.field_account_number)).setText("62000000000");
        form.findViewById(R.id.button_submit).performClick();
        waitFor(() -> "Details Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = backend.store().bankingDetails("1");
        // The form has no reference field, so the saved record carries n/a.
        assertEquals("n/a", saved.get("banking_details_reference"));

        // Cancel goes back to commissions, which reloads and now shows the saved card.
        form.findViewById(R.id.button_cancel).performClick();
        waitFor(() -> currentFragment(home) instanceof AgentCommissionsFragment);
        View reopened = currentFragment(home).requireView();
        waitFor(() -> shows(reopened, R.id.bankCard));
        assertEquals("Account # : 62000000000", text(reopened, R.id.cardNumber));
        assertEquals("Name : John Doe", text(reopened, R.id.cardHolderName));
        assertEquals("Reference : n/a", text(reopened, R.id.reference));
    }
}
