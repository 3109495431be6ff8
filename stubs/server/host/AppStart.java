// Stand-in for the host program (a phone), played by Robolectric: the app's start.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/**
 * The start. Starts the backend stand-in on 127.0.0.1, points the app's URL settings at it, sends the launcher Intent
 * to SplashScreenActivity, lets its timer elapse and follows each started Intent to the next screen. Prints each
 * screen's class and writes a PNG of it to target/screens/.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void launch() throws Exception {
        Backend backend = Backend.start(0);
        Urls.pointAt(backend);
        System.out.println("backend at " + backend.baseUrl());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("in.elneren", "in.elneren.SplashScreenActivity");
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; intent != null; n++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("screen " + n + ": " + activity.getClass().getName());
            snapshot(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            intent = nextStarted(activity, 5000);
        }
        backend.stop();
    }

    /** Waits (idling the main looper) until the activity starts another screen; null when it starts none. */
    static Intent nextStarted(Activity activity, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only an Intent that names a component is followed. An implicit one, which a phone
            // would resolve to a matching app, is taken off the queue here and the wait goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static void snapshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The screen is laid out at a fixed 1080 by 1920 pixels, not at the size of the device's
        // display as on a phone.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
