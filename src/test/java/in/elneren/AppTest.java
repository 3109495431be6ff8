/*
 * Drives the app's screens the way a phone user would, against one in-process backend that the
 * first test starts and every test resets. A test starts a screen with start or login, fills
 * fields with type and presses with tap. It then follows the screens each one launches with next,
 * dashboard or started. Every waiting helper is built on await, which idles the main looper and
 * polls a condition for up to 20 seconds, so callbacks posted by network replies run before a
 * check reads the UI. The dialog, fragment and view lookups return whatever is there when await
 * ends, so after a timeout they may hand back null or a stale object.
 */
package in.elneren;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanbefen.login.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Crypto;
import host.Urls;

/**
 * Base of the app's tests: one backend stand-in on 127.0.0.1 for the whole run (the app's Retrofit instances keep the
 * first base URL), reset before each test, and the steps a phone user takes: start a screen, type, tap, wait.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one backend outlives each test instance and is shared by every subclass in the
     * same JVM.
     */
    protected static Backend backend;

    @Before
    public void startBackend() {
        // This branch runs once per JVM; later tests reuse the same server instead of starting
        // another that the app would never reach.
        if (backend == null) {
            backend = Backend.start(0);
            Urls.pointAt(backend);
        }
        // Runs before every test, the first included, so each test starts from the backend's reset
        // state rather than what an earlier test left behind.
        backend.reset();
        // Grants the runtime permissions up front so that screens checking phone state, location,
        // camera or storage carry on instead of waiting for a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Idles the main looper until the condition holds (20 s at most). */
    protected static boolean await(BooleanSupplier condition) {
        // The deadline uses wall-clock time rather than looper time, because idle() only runs
        // tasks already due, and the sleep below gives other threads real time to post their
        // results.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The 10 ms pause keeps the poll from spinning. An interrupt is rethrown unchecked
            // because await declares no checked exception.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A timeout returns false instead of throwing. Callers that need the condition assert on
        // the result; the others carry on and read whatever state is there.
        return false;
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        // Builds an explicit Intent for the class, so the screen starts with no extras, as the
        // launcher would start it.
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned screen has
        // its views laid out and ready for findViewById.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the screen to start another one and starts it, as the phone would. */
    protected static Activity next(Activity from) {
        // A one-element array lets the lambda store the Intent it found, since a captured local
        // has to be effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so each start is seen only once
        // and a second call on the same screen waits for a new one.
        if (!await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null)) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        try {
            // Loads the class named in the Intent's component and starts it with that same Intent,
            // so the extras the app put in reach the new screen.
            return start(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sets the text directly, without key events. Text watchers still fire, which is how the
     * search filters in the tests react, but focus does not move.
     */
    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void tap(View view) {
        // Idling after the click runs whatever the click handler posted, such as showing a dialog
        // or starting a screen, before the test looks.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /**
     * Logs in through the login screen and returns the home screen it opens, once the home screen has loaded: its
     * header's balance refresh (2 s after it shows) has come back, so no reply of it arrives in the middle of a test.
     */
    protected static Activity login(String userName, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edtUsername, userName);
        type(login, R.id.edtPassword, password);
        tap(login, R.id.btnLogin);
        // next waits both for the login reply and for the home screen's Intent, then builds that
        // screen.
        Activity home = next(login);
        TextView balance = home.findViewById(R.id.txtAccountBalance);
        // Only a home screen that has the balance header waits for it; any other screen is
        // returned at once.
        if (balance != null) {
            // Advancing the looper clock by 2 s makes the delayed balance refresh due, so it runs
            // now instead of during the test.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // Waits at least 500 ms of real time and then until the header no longer contains
            // "__". If that never happens, the home screen is still returned after 20 s.
            long settled = System.currentTimeMillis() + 500;
            await(() -> System.currentTimeMillis() > settled && !balance.getText().toString().contains("__"));
        }
        return home;
    }

    /** Taps "Dashboard" in the home screen's (MainActivity's) toolbar menu; returns the drawer home it opens. */
    protected static Activity dashboard(Activity home) {
        // Idles first so that anything the home screen posted for its toolbar has run before the
        // menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // performIdentifierAction returns false when no item carries that id, and that is turned
        // into a test failure.
        if (!menu.performIdentifierAction(R.id.action_dashboard, 0)) {
            throw new AssertionError("no Dashboard item in the menu of " + home.getClass().getSimpleName());
        }
        return next(home);
    }

    /**
     * The message of the dialog shown last, once one with a message is showing: an alert's message or the app's own
     * dialogs' text_dialog; a progress dialog still showing ("Please Wait") is waited out.
     */
    protected static String dialogMessage() {
        String[] message = new String[1];
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Progress dialogs are skipped, so the method returns the result dialog that follows a
            // wait rather than the wait itself.
            if (dialog == null || !dialog.isShowing() || dialog instanceof android.app.ProgressDialog) {
                return false;
            }
            // Looks first for the platform alert's message view, then for the app layout's
            // text_dialog. A dialog that has neither keeps the poll going.
            TextView text = dialog.findViewById(android.R.id.message);
            text = text != null ? text : dialog.findViewById(R.id.text_dialog);
            message[0] = text == null ? null : text.getText().toString();
            return message[0] != null;
        });
        // Null when no message appeared within 20 s, because a non-null read ends the poll at
        // once.
        return message[0];
    }

    /** The dialog showing now, once one other than a progress dialog shows (to tap its buttons). */
    protected static Dialog shownDialog() {
        // After a timeout this still returns the latest dialog, which may be a progress dialog, a
        // dismissed one, or null.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** The text view with the id in a screen, a dialog or a view (a form, a row). */
    protected static TextView view(Object in, int id) {
        // Anything that is neither an Activity nor a Dialog is cast to View, so other types throw
        // ClassCastException. A non-text view with the id fails the cast to TextView.
        return (TextView) (in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id));
    }

    protected static String text(Object in, int id) {
        return view(in, id).getText().toString();
    }

    /** The error a field shows (setError), or null. */
    protected static String error(Object in, int id) {
        // Reads what setError left on the field. The tests check validation failures this way
        // instead of through a dialog.
        CharSequence error = view(in, id).getError();
        return error == null ? null : error.toString();
    }

    /** A recharge by that user through the server's own path (no screen offers one to a distributor). */
    protected static void rechargeAs(int userId, String number) throws Exception {
        // The key carries the user id and a session token the backend opens for that user, so the
        // request is made as that user without any login screen.
        String key = "{\"UserID\":" + userId + ",\"Token\":\"" + backend.openSession(userId) + "\"}";
        // Operator, amount and service are fixed; only the consumer number changes between calls.
        String request = "{\"OperatorId\":2,\"Amount\":100,\"ConsumerNo\":\"" + number + "\",\"ServiceID\":1}";
        HttpURLConnection http = (HttpURLConnection) new URL(backend.webservicesUrl() + "AndroidRecharge.asmx/Recharge").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // Both JSON bodies are encrypted with Crypto, URL-encoded as UTF-8, and sent as the
            // form fields Request and Keydata.
            out.write(("Request=" + URLEncoder.encode(Crypto.encrypt(request), "UTF-8") + "&Keydata="
                    + URLEncoder.encode(Crypto.encrypt(key), "UTF-8")).getBytes("UTF-8"));
        }
        // Reading the whole reply blocks until the server has answered. An error status makes
        // getInputStream throw, which fails the calling test.
        http.getInputStream().readAllBytes();
    }

    /** The fragment of that type with its view made, searched through nested ones (tabs inside tabs), once there. */
    protected static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        Object[] found = new Object[1];
        // The screen must be a FragmentActivity, or the cast throws. If the fragment never
        // appears, found stays null and type.cast returns null.
        await(() -> (found[0] = find(((FragmentActivity) screen).getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(found[0]);
    }

    /** The Intent the screen started, once it starts one (for another program's screen that the test answers). */
    protected static Intent started(Activity from) {
        // Unlike next, this returns the Intent without building its target, so a test can answer a
        // screen that belongs to another program.
        Intent[] started = new Intent[1];
        if (!await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null)) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        return started[0];
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            // A fragment matches only if it is of the type and already has a view. Otherwise its
            // child fragments are searched depth-first, so the first match in list order wins.
            Fragment in = type.isInstance(f) && f.getView() != null ? f : find(f.getChildFragmentManager().getFragments(), type);
            if (in != null) {
                return in;
            }
        }
        return null;
    }
}
