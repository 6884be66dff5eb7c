/*
 * Exercises the login screen and the main screen's session handling: the splash giving way to the
 * form, an agent login reaching home, refused logins, skipping the form when a session is
 * remembered, when tokens are refreshed, when a failed refresh logs the agent out, and the logout
 * tile. openLogin builds the activity and moves the main looper 1.5 seconds ahead, and submit
 * types an email and password and presses login. preferences reads the stored session, which most
 * tests check after acting.
 */
package zw.co.ecocashremit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.prefs.SessionPreferences;
import zw.co.ecocashremit.state.ResourceState;
import zw.co.ecocashremit.viewmodel.AuthViewModel;
import zw.co.ecocashremit.widgets.RemitEditTextView;
import zw.co.ecocashremit.za.production.R;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    private LoginActivity openLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Moving the looper clock 1500 ms ahead runs delayed work posted during setup, after which
        // the login form is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return activity;
    }

    private static void submit(LoginActivity activity, String email, String password) {
        ((RemitEditTextView) activity.findViewById(R.id.field_email)).setText(email);
        ((RemitEditTextView) activity.findViewById(R.id.field_name)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
    }

    /**
     * A new SessionPreferences is built on the application each time, so every read sees what the
     * app has stored so far.
     */
    private static SessionPreferences preferences() {
        return new SessionPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startShowsTheLoginForm() {
        LoginActivity activity = openLogin();
        assertEquals(View.GONE, activity.findViewById(R.id.holder_splash).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.holder_form).getVisibility());
    }

    @Test
    public void agentLogsInAndReachesHome() {
        LoginActivity login = openLogin();
        submit(login, AGENT_EMAIL, AGENT_PASSWORD);
        // The login activity finishes after starting the next one, and the stored agent id becomes
        // "1".
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", preferences().getAgentId());

        // MainActivity is built from the very intent the login started, as the system would launch
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> currentFragment(main) != null);
        assertTrue(texts(currentFragment(main).requireView()).containsAll(java.util.Arrays.asList(
                "Register Customer", "Find Customer", "Agent Report", "Commissions", "Referrals", "Logout")));

        ImageView icon = currentFragment(main).requireView().findViewById(R.id.image_icon);
        // Each check advances the looper 100 ms so that the icon's asynchronous load can finish
        // and set a drawable.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return icon.getDrawable() != null;
        });
    }

    @Test
    public void refusedLoginsShowTheirMessageAndStay() {
        LoginActivity activity = openLogin();
        submit(activity, "", AGENT_PASSWORD);
        // An empty email is refused before any request, with an alert dialog rather than a toast,
        // so it is read at once.
        assertEquals("Please Enter a Valid Email", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        submit(activity, AGENT_EMAIL, "wrong-password");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A wrong password shows the server's message as a toast.
        assertEquals("Unable to log in with provided credentials.", ShadowToast.getTextOfLatestToast());

        submit(activity, "not.an.agent@example.com", "Customer123!");
        // A valid login whose user is not an agent is refused on the client, and the form stays.
        waitFor(() -> "Error: user type is not Agent!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.holder_form).getVisibility());

        // a password of spaces is blank to the server, which answers with field errors alone
        submit(activity, AGENT_EMAIL, "   ");
        waitFor(() -> "It seems something went wrong in issuing this request".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.holder_form).getVisibility());
    }

    @Test
    public void rememberedSessionSkipsTheForm() {
        // Remember-me is set before the activity is built, so setup alone finishes it and starts
        // MainActivity without the form.
        preferences().setRememberMe(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokensAreRefreshedOnOpenAndAfterFiveMinutes() throws Exception {
        MainActivity activity = openHome();
        String opened = preferences().getApplicationToken();
        // 290,000 ms ahead is under five minutes, so the token stays the same.
        activity.onRefreshCheck(System.currentTimeMillis() + 290_000);
        waitFor(() -> true);
        assertEquals(opened, preferences().getApplicationToken());

        // 301,000 ms ahead is past five minutes, so a refresh stores a new token.
        activity.onRefreshCheck(System.currentTimeMillis() + 301_000);
        waitFor(() -> !opened.equals(preferences().getApplicationToken()));
        assertNotEquals("", preferences().getApplicationToken());
    }

    @Test
    public void failedRefreshLogsOutOnceOnlyAfterTheSixteenMinuteSession() throws Exception {
        MainActivity activity = openHome();
        AuthViewModel auth = new ViewModelProvider(activity).get(AuthViewModel.class);
        // Waits until the view model's refresh result reports SUCCESS, so the refresh done on
        // opening is over before the refresh token is spoiled.
        waitFor(() -> auth.refreshToken(null).getValue().getStatus() == ResourceState.SUCCESS);
        // The stored refresh token is replaced so the next refresh fails; the failure alone
        // neither finishes the activity nor clears remember-me.
        preferences().setRefreshToken("expired");
        activity.onRefreshCheck(System.currentTimeMillis() + 301_000);
        waitFor(() -> auth.refreshToken(null).getValue().getStatus() == ResourceState.ERROR);
        assertFalse(activity.isFinishing());
        assertTrue(preferences().isRememberMe());

        // The last good refresh is moved 17 minutes back, as if the session had run that long.
        Field lastRefresh = MainActivity.class.getDeclaredField("lastRefreshMillis");
        lastRefresh.setAccessible(true);
        // The private lastRefreshMillis field is set 17 minutes back, which is 1,020,000 ms and
        // past the sixteen-minute session.
        lastRefresh.setLong(activity, System.currentTimeMillis() - 17 * 60_000);
        activity.onRefreshCheck(System.currentTimeMillis());
        // A check at the current time now finishes the activity.
        waitFor(activity::isFinishing);
        int logins = 0;
        // Every started intent is drained and counted, so a second LoginActivity launch from
        // repeated checks would fail the assertion of exactly one.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) logins++;
        }
        assertEquals(1, logins);
        // Logging out this way also clears remember-me.
        assertFalse(preferences().isRememberMe());
    }

    @Test
    public void logoutTileLogsOut() throws Exception {
        MainActivity activity = openHome();
        // The Logout tile acts at once, with no wait, and leaves the stored token empty.
        clickText(currentFragment(activity).requireView(), "Logout");
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", preferences().getApplicationToken());
    }
}
