package in.elneren;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.SessionData;

import io.fabric.sdk.android.Fabric;

public class SplashScreenActivity extends AppCompatActivity {
    protected volatile boolean running;
    protected int splashDurationMs;
    /**
     * Captured so the timer thread can build its Intent from this activity.
     */
    Context context = this;
    public static SharedPreferences loginPrefs;

    public SplashScreenActivity() {
        this.running = true;
        this.splashDurationMs = 2000;
    }

    /**
     * Stores "1" when no FCMToken entry exists.
     */
    private void loadFcmToken() {
        SessionData.firebaseToken = this.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE)
                .getString("FCMToken", "1");
    }

    /**
     * Sleeps in 500 ms steps up to splashDurationMs, counting time only while running is true. The
     * finally block starts LoginActivity and finishes the splash if running is still true, whether
     * the loop ends by time or is interrupted. Both onCreate and onResume call this, and each call
     * starts its own thread.
     */
    private void startSplashTimer() {
        new Thread() {
            @Override
            public void run() {
                int ms = 0;
                try {
                    while (running && ms < splashDurationMs) {
                        Thread.sleep(500);
                        if (running) {
                            ms += 500;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Only the first timer to end starts LoginActivity; running is false after it or a back press.
                    synchronized (SplashScreenActivity.this) {
                        if (running) {
                            running = false;
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        running = false;
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash_screen);

        // Kept in a static field, so other code can reach it through the class.
        this.loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        boolean saveLogin = this.loginPrefs.getBoolean("saveLogin", false);
        boolean logOutStatus = this.loginPrefs.getBoolean("logoutStatus", false);
        SharedPreferences.Editor loginPrefsEditor = this.loginPrefs.edit();
        this.loadFcmToken();
        this.startSplashTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.startSplashTimer();
    }
}
