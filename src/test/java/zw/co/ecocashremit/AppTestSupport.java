/*
 * Base for Robolectric tests. Each test starts a BackendServer on port 18080 before it runs and
 * stops it afterwards. openHome logs in over HTTP, stores the returned tokens and fixed agent
 * values in SessionPreferences, builds MainActivity and waits for its first screen. waitFor runs
 * the main looper between polls, and the view helpers walk the view tree to read texts or click
 * one by its text.
 */
package zw.co.ecocashremit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.prefs.SessionPreferences;
import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import zw.co.ecocashremit.za.production.R;

/**
 * Base of the app's tests: a freshly seeded backend replacement on the port the base URLs name,
 * the seeded agent's login, and waiting for the app's background calls to land on the main thread.
 */
public abstract class AppTestSupport {
    protected static final String AGENT_EMAIL = "agent@example.com";
    protected static final String AGENT_PASSWORD = "Agent123!";
    /**
     * A new server for each test: created in startBackend and stopped in stopBackend.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(18080);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, so looper work and sleeps both count toward the ten
        // seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs the queued main-thread tasks first, so results posted by background calls land
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is tested before the deadline, so one that turns true on the last pass
            // still succeeds.
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                // The short sleep gives background threads time to finish between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs the seeded agent in against the backend, as the login screen would, and opens MainActivity. */
    protected MainActivity openHome() throws Exception {
        // The URL is base_url_auth followed by "login/", so that resource must end with a slash.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(RuntimeEnvironment.getApplication().getString(R.string.base_url_auth) + "login/")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"username\":\"" + AGENT_EMAIL + "\",\"password\":\"" + AGENT_PASSWORD + "\",\"remember_me\":true}"))
                .build()).execute()) {
            // A non-JSON body, or a missing access or refresh key, throws JSONException and fails
            // the test here.
            JSONObject tokens = new JSONObject(response.body().string());
            SessionPreferences preferences = new SessionPreferences(RuntimeEnvironment.getApplication());
            preferences.setApplicationToken(tokens.getString("access"));
            preferences.setRefreshToken(tokens.getString("refresh"));
            // The agent ID and code are fixed values set directly, not read from the login
            // response.
            preferences.setAgentId("1");
            preferences.setAgentCode("AG0001");
            preferences.setRememberMe(true);
        }
        // setup() moves the activity through create, start and resume and makes it visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> currentFragment(activity) != null);
        return activity;
    }

    protected static NavController navController(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host);
    }

    /** The fragment the nav host shows now. */
    protected static Fragment currentFragment(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // Null until the nav host exists. The shown screen is the primary navigation fragment of
        // the host's child manager.
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Every text that the view shows, depth first. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only visible TextViews count, Buttons included. Children of a hidden ViewGroup are still
        // visited.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Clicks the first visible view that shows exactly this text. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) fail("no view shows " + text);
        view.performClick();
    }

    private static View findText(View view, String text) {
        // Unlike in texts, a view that is not VISIBLE hides its whole subtree here.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A match climbs to its nearest clickable ancestor. If none is clickable, the topmost
        // parent View is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first in child order, so the first match in layout order wins.
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
