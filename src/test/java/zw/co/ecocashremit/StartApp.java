/*
 * Runs one Robolectric test from a plain main method and prints what the login screen shows. If a
 * login email is given, it also logs in and prints the home screen, or prints why login was
 * refused. JUnitCore runs the nested Screen class, so Robolectric's runner and the AppTestSupport
 * setup still apply.
 */
package zw.co.ecocashremit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zw.co.ecocashremit.widgets.RemitEditTextView;
import zw.co.ecocashremit.za.production.R;

/**
 * The README's start command: Robolectric creates App and launches LoginActivity, as Android would,
 * against the backend replacement, and the screen's texts are printed. Given an email and a password
 * (system properties login.email / login.password), it also logs in and prints the home screen.
 */
public class StartApp {

    public static void main(String[] args) {
        // Running through JUnitCore lets RobolectricTestRunner build the Android environment,
        // which a direct call could not. Failure traces are printed, and the exit code is 0 only
        // on success.
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen extends AppTestSupport {
        @Test
        public void show() {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            print("Login screen", login.findViewById(android.R.id.content));
            String email = System.getProperty("login.email");
            // With no login.email property, only the login screen is printed. A missing password
            // falls back to an empty string.
            if (email == null) return;
            ((RemitEditTextView) login.findViewById(R.id.field_email)).setText(email);
            ((RemitEditTextView) login.findViewById(R.id.field_name)).setText(System.getProperty("login.password", ""));
            login.findViewById(R.id.button_login).performClick();
            // Waits until login either finishes, starts an activity or shows a toast, so both
            // success and refusal end the wait.
            waitFor(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            // No started activity means the credentials were refused, and the latest toast says
            // why.
            if (next == null) {
                System.out.println("Login refused: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            // Building MainActivity from the intent LoginActivity started passes on whatever that
            // intent carries.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            waitFor(() -> currentFragment(main) != null);
            print("Home screen", currentFragment(main).requireView());
        }

        private static void print(String title, View root) {
            System.out.println("== " + title + " ==");
            for (String text : texts(root)) if (!text.isEmpty()) System.out.println("  " + text);
            // The email and password (field_name) hints live on each field's inner edit_text_view.
            // They are printed in brackets, and only for screens that contain field_email.
            if (root.findViewById(R.id.field_email) != null) {
                System.out.println("  [" + ((TextView) root.findViewById(R.id.field_email).findViewById(R.id.edit_text_view)).getHint() + "]");
                System.out.println("  [" + ((TextView) root.findViewById(R.id.field_name).findViewById(R.id.edit_text_view)).getHint() + "]");
            }
        }
    }
}
