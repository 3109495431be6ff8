/*
 * Starts the app through its launcher entry and follows the splash screen's hand-off. The FCM
 * token saved in the ah_firebase preferences reaches SessionData, exactly one login screen opens,
 * and logging in stores that token for the user on the backend. The second test presses back while
 * the splash is showing and checks that no login screen is started afterwards.
 */
package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.SessionData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsSplashThenLogin() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from resolving the launcher intent against the manifest, so the
        // test starts whichever activity is registered for the launcher category.
        launcher.setClassName(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        // commit() writes the token before start() runs, so the splash can read it as it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit()
                .putString("FCMToken", "fcm-token-7").commit();
        SplashScreenActivity splash = start(SplashScreenActivity.class, launcher);
        assertEquals("fcm-token-7", SessionData.firebaseToken);
        LoginActivity login = (LoginActivity) next(splash);
        // one login screen, from the first of the splash's two timers; the splash closes
        assertTrue(await(splash::isFinishing));
        // The pause gives the splash's second timer time to fire; no further started activity
        // means it opened nothing.
        Thread.sleep(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        type(login, R.id.edtUsername, "retailer");
        type(login, R.id.edtPassword, "retailer@123");
        tap(login, R.id.btnLogin);
        next(login);
        // The backend keeps the token the login sent, which is the value the splash copied into
        // SessionData.
        assertEquals("fcm-token-7", backend.state().user("retailer").androidToken);
    }

    @Test
    public void backDuringTheSplashOpensNoLogin() throws InterruptedException {
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        splash.onBackPressed();
        // The pause gives the splash's timers time to run; pressing back must have kept them from
        // starting a screen.
        Thread.sleep(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
