/*
 * Checks finding customers by mobile number, paging and filtering the agent report, opening a
 * customer to change the wallet flag, and confirming a phone with a one-time code, all against the
 * test backend. A @Before hook swaps Glide's loader for GlideUrl so row avatars are never loaded.
 * open and search drive the home tiles, openReport waits for the first page, filter drives the
 * filter dialog, and page and rows read the pager label and the list. Tests chain these helpers
 * and wait for view state before asserting.
 */
package zw.co.ecocashremit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import app.prefs.SessionPreferences;
import resource.Resource;
import zw.co.ecocashremit.controllers.AgentReportFragment;
import zw.co.ecocashremit.controllers.DisplayCustomerScreenFragment;
import zw.co.ecocashremit.controllers.FindCustomerScreenFragment;
import zw.co.ecocashremit.controllers.OTPScreenFragment;
import zw.co.ecocashremit.model.response.customer.GetCustomersResponseView;
import zw.co.ecocashremit.state.ResourceState;
import zw.co.ecocashremit.ui.home.HomeScreenFragment;
import zw.co.ecocashremit.viewmodel.customer.CustomersViewModel;
import zw.co.ecocashremit.widgets.RemitEditTextView;
import zw.co.ecocashremit.widgets.RemitSelectionView;
import zw.co.ecocashremit.za.production.R;

/** Finding, listing, displaying and verifying the agent's customers (issues 4, 5 and 8). */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest extends AppTestSupport {

    /** Row avatars come from an outside host: in tests no loader takes their URLs, so nothing is fetched. */
    @Before
    public void keepAvatarsOffTheNetwork() {
        // replace drops every loader registered for GlideUrl to InputStream, so this factory's
        // loader is the only one Glide consults for such URLs.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                // This is not reached, because handles answers false for every
                                // URL.
                                return null;
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                // With false here, Glide finds no loader that takes the URL.
                                return false;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @Test
    public void findsExistingAndMissingCustomersAndRefusesAnInvalidNumber() throws Exception {
        MainActivity activity = openHome();
        // "821000000" is registered in the backend and "829999999" is not; only the start of each
        // message is compared.
        assertTrue(search(activity, "821000000").startsWith("The customer's mobile number is already registered"));
        assertTrue(search(activity, "829999999").startsWith("The customer's mobile number is not registered"));
        // search closes each result dialog and waits for home, so the next lookup starts from the
        // home tiles.
        assertTrue(currentFragment(activity) instanceof HomeScreenFragment);

        View screen = open(activity, "Find Customer", FindCustomerScreenFragment.class);
        ((RemitEditTextView) screen.findViewById(R.id.field_customer_id)).setText("12345");
        screen.findViewById(R.id.button_submit).performClick();
        waitFor(() -> "Enter a valid mobile number with its country code.".equals(ShadowToast.getTextOfLatestToast()));
        // The form still being visible shows that the screen did not move on to a result.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.holder_form).getVisibility());
    }

    /** Looks the number up from the home screen and answers the result dialog's message, closing it. */
    private static String search(MainActivity activity, String number) {
        View screen = open(activity, "Find Customer", FindCustomerScreenFragment.class);
        ((RemitEditTextView) screen.findViewById(R.id.field_customer_id)).setText(number);
        // The dialog shown before submitting is remembered so the wait needs a new one; a dialog
        // left by an earlier search cannot satisfy it.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.button_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The AlertDialog puts its body in the platform's android.R.id.message view.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The positive button closes the dialog, and the screen returns home, which the next wait
        // confirms.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> currentFragment(activity) instanceof HomeScreenFragment);
        return message;
    }

    @Test
    public void reportPagesFiltersAndClears() throws Exception {
        MainActivity activity = openHome();
        View screen = openReport(activity);
        // The first page holds 10 customers.
        assertEquals(10, rows(screen).getAdapter().getItemCount());
        // A second request through the fragment's own CustomersViewModel, for page 1 with no
        // filters, reads the links block that the screen does not display; the token is sent as
        // "Bearer " plus the stored one.
        LiveData<Resource<GetCustomersResponseView>> list = new ViewModelProvider(currentFragment(activity))
                .get(CustomersViewModel.class).fetchCustomers("Bearer " + new SessionPreferences(activity).getApplicationToken(), 1, null, null, null);
        waitFor(() -> list.getValue().getStatus() == ResourceState.SUCCESS);
        // The last link points at page 2, which agrees with the "1/2" label.
        assertTrue(list.getValue().getData().getLinks().getLast().endsWith("page[number]=2"));
        // On the first page the previous button is not clickable.
        assertFalse(screen.findViewById(R.id.btnPrevious).isClickable());

        screen.findViewById(R.id.btnNext).performClick();
        waitFor(() -> "2/2".equals(page(screen)));
        // Page 2 holds 2 rows, so there are 12 customers in all at ten per page, and next is
        // disabled on the last page.
        assertEquals(2, rows(screen).getAdapter().getItemCount());
        assertFalse(screen.findViewById(R.id.btnNext).isClickable());

        // Status position 0 with a joined-from date of 2024-03-10 still spans two pages and leaves
        // 1 row on the second, so 11 customers match.
        filter(screen, 0, "2024-03-10");
        waitFor(() -> "1/2".equals(page(screen)));
        screen.findViewById(R.id.btnNext).performClick();
        waitFor(() -> "2/2".equals(page(screen)));
        assertEquals(1, rows(screen).getAdapter().getItemCount());

        // Clearing the filter goes back to page 1 of 2 with the unfiltered second page.
        screen.findViewById(R.id.fabClear).performClick();
        waitFor(() -> "1/2".equals(page(screen)));
        screen.findViewById(R.id.btnNext).performClick();
        waitFor(() -> "2/2".equals(page(screen)));

        filter(screen, 1, "2024-04-01");
        waitFor(() -> "1/1".equals(page(screen)));
        // Status position 1 from 2024-04-01 fits on one page of 2 rows; child views are counted
        // because their texts are checked next.
        assertEquals(2, rows(screen).getChildCount());
        for (int i = 0; i < 2; i++) assertTrue(texts(rows(screen).getChildAt(i)).contains("Pending"));

        // The reopened dialog shows the filter in use, and confirming it unedited keeps it.
        screen.findViewById(R.id.fabFilter).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("2024-04-01", ((RemitEditTextView) dialog.getCustomView().findViewById(R.id.field_from)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The progress bar going back to GONE marks the reload started by confirming, so page and
        // rows are read only after it ends.
        waitFor(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("1/1", page(screen));
        assertEquals(2, rows(screen).getAdapter().getItemCount());
    }

    /** Opens the filter dialog, picks the status at that position and a joined-from date, and confirms. */
    private static void filter(View screen, int status, String from) {
        screen.findViewById(R.id.fabFilter).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((RemitSelectionView) dialog.getCustomView().findViewById(R.id.field_user_types)).getSpinner().setSelection(status);
        ((RemitEditTextView) dialog.getCustomView().findViewById(R.id.field_from)).setText(from);
        waitFor(() -> true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog closing marks the confirm as accepted; callers then wait for the pager label
        // to change.
        waitFor(() -> !dialog.isShowing());
    }

    private static View openReport(MainActivity activity) {
        View screen = open(activity, "Agent Report", AgentReportFragment.class);
        // "1/2" only shows once the first page has loaded, and it relies on the backend holding
        // two pages.
        waitFor(() -> "1/2".equals(page(screen)));
        return screen;
    }

    /** Clicks the home tile and answers the view of the screen it opens. */
    private static View open(MainActivity activity, String tile, Class<?> screen) {
        // The tile is found by its text on whatever screen is current, which is home in these
        // tests.
        clickText(currentFragment(activity).requireView(), tile);
        waitFor(() -> screen.isInstance(currentFragment(activity)));
        return currentFragment(activity).requireView();
    }

    private static String page(View screen) {
        // The label reads current page over total pages, for example "2/2".
        return ((TextView) screen.findViewById(R.id.tvPageNum)).getText().toString();
    }

    private static RecyclerView rows(View screen) {
        return screen.findViewById(R.id.recycler_report);
    }

    @Test
    public void reportRowShowsTheCustomerAndTogglesTheHomeWallet() throws Exception {
        MainActivity activity = openHome();
        View report = openReport(activity);
        // The report's first row is the customer with surname Zhou and phone 821000011.
        rows(report).getChildAt(0).performClick();
        waitFor(() -> currentFragment(activity) instanceof DisplayCustomerScreenFragment);
        View screen = currentFragment(activity).requireView();
        assertTrue(texts(screen.findViewById(R.id.label_surname)).contains("Zhou"));
        assertTrue(texts(screen.findViewById(R.id.label_phone)).contains("821000011"));

        ((CheckBox) screen.findViewById(R.id.auto_create_wallet)).setChecked(true);
        screen.findViewById(R.id.button_done).performClick();
        // The confirmation dialog is read right after the click without waiting, so it must be
        // shown at once by button_done.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Successfully updated customer record".equals(ShadowToast.getTextOfLatestToast()));
        // The update reaches the backend for customer "112", and the app then returns home.
        assertEquals(true, backend.store().customer("112").get("mobile_wallet_auto_create"));
        assertTrue(currentFragment(activity) instanceof HomeScreenFragment);
    }

    @Test
    public void rightCodeVerifiesThePhoneAndWrongOrEmptyCodesAreRefused() throws Exception {
        MainActivity activity = openHome();
        Bundle args = new Bundle();
        args.putString("userId", "102");
        args.putString("code", "C0102");
        // The OTP screen is opened directly through the nav controller with the user id and code
        // it expects as arguments.
        navController(activity).navigate(R.id.OTPScreenFragment, args);
        waitFor(() -> currentFragment(activity) instanceof OTPScreenFragment);
        View screen = currentFragment(activity).requireView();
        screen.findViewById(R.id.button_resend).performClick();
        // Resend makes the backend record a code for "102"; the form is only used once it shows.
        waitFor(() -> backend.store().lastCode("102") != null
                && screen.findViewById(R.id.holder_form).getVisibility() == View.VISIBLE);
        String code = backend.store().lastCode("102");
        RemitEditTextView field = screen.findViewById(R.id.field_otp);

        // An empty code is refused by a toast without any request, so no wait is needed.
        screen.findViewById(R.id.button_submit).performClick();
        assertEquals("Please Enter a Valid Verification Code", ShadowToast.getTextOfLatestToast());

        // Of 000000 and 111111, the one that differs from the real code is chosen, so the wrong
        // code can never match by chance.
        field.setText(code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.button_submit).performClick();
        waitFor(() -> "Customer confirmation code verification failed".equals(ShadowToast.getTextOfLatestToast()));
        // A failed attempt leaves phone_verified false.
        assertEquals(false, backend.store().customer("102").get("phone_verified"));

        field.setText(code);
        screen.findViewById(R.id.button_submit).performClick();
        waitFor(() -> "Verification Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, backend.store().customer("102").get("phone_verified"));
        // A successful verification returns to home.
        waitFor(() -> currentFragment(activity) instanceof HomeScreenFragment);
    }
}
