/*
 * Drives the app's Firebase messaging service the way Google Play services would, then checks what
 * it did. push builds a c2dm RECEIVE broadcast from key/value pairs, and deliver sends any such
 * broadcast to Firebase's receiver. deliver then starts, runs and destroys the service that the
 * app's manifest names for MESSAGING_EVENT. The tests log in with home first, so a push can update
 * the notice and balances on a live home screen. They then check the posted notification, the
 * notice and balance texts, and the token that the next login sends to the backend.
 */
package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.lanbefen.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Push messages (N1): Firebase hands the app's messaging service a message or a new token. */
public class PushTest extends AppTest {

    /**
     * Delivers a push message as Google Play services sends a high-priority one: the c2dm RECEIVE broadcast, flagged
     * foreground, to Firebase's receiver (without the flag the receiver binds to the service instead).
     */
    static void push(String... keysAndValues) throws Exception {
        // The "from" extra carries a sender id on every message, and the foreground flag makes
        // Firebase's receiver queue the intent and start the service rather than bind to it.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("from", "382910475612");
        // Arguments are read in pairs (key, then value), so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        deliver(message);
    }

    /**
     * Sends the broadcast; Firebase's receiver queues its intent and asks to start the service that
     * com.google.firebase.MESSAGING_EVENT resolves to in the app's manifest, which the phone then starts.
     */
    static void deliver(Intent broadcast) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(broadcast);
        // Running the main looper lets the receiver's onReceive execute; until then no service
        // start has been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        // The expected class is looked up from the manifest instead of being hard-coded, so the
        // assertion below proves the receiver targeted the app's declared messaging service.
        ResolveInfo target = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(target.serviceInfo.name, start.getComponent().getClassName());
        ServiceController<? extends Service> service = Robolectric.buildService(
                Class.forName(target.serviceInfo.name).asSubclass(Service.class), start).create().startCommand(0, 1);
        // The service's own stopSelf marks the end of message handling; waiting for it keeps the
        // destroy below from racing the handler.
        assertTrue(await(() -> shadowOf(service.get()).isStoppedBySelf()));
        service.destroy();
        // A second idle runs any main-thread work the handler posted, such as text updates on the
        // home screen, before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen after login, once its own notice and balance requests have been answered. */
    static Activity home() {
        Activity home = login("retailer", "retailer@123");
        // Waiting here means later assertions see values written by a push, not the home screen's
        // own first replies, which would otherwise overwrite them.
        assertTrue(await(() -> !text(home, R.id.txtNotification).isEmpty()
                && text(home, R.id.txtAccountBalance).startsWith("RCH : \u20B9 5000")));
        return home;
    }

    @Test
    public void pushPostsTheNotificationAndUpdatesNoticeAndBalances() throws Exception {
        Activity home = home();
        // "gcm.n.e"=1 marks the message as a notification message, and the title and body travel
        // as gcm.notification extras.
        push("gcm.n.e", "1", "gcm.notification.title", "Offer", "gcm.notification.body", "Extra 1% on DTH today");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("M_CH_ID").getImportance());
        assertEquals(1, shadowOf(nm).size());
        Notification posted = shadowOf(nm).getNotification(0);
        assertEquals("M_CH_ID", posted.getChannelId());
        assertEquals("Extra 1% on DTH today", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The posted title is the app name, not the "Offer" title sent in the message.
        assertEquals(home.getString(R.string.app_name), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP means tapping the notification brings an existing MainActivity
        // forward instead of stacking a new one.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        push("ScrollNotification", "Server maintenance tonight from 11 PM");
        assertEquals("Server maintenance tonight from 11 PM", text(home, R.id.txtNotification));
        // Example: balance 5250.50 and dmrBalance 2999.00 become "RCH : ₹ 5250.50" and "DMT : ₹
        // 2999.00".
        push("balance", "5250.50", "dmrBalance", "2999.00");
        assertEquals("RCH : \u20B9 5250.50", text(home, R.id.txtAccountBalance));
        assertEquals("DMT : \u20B9 2999.00", text(home, R.id.txtDMRBalance));
    }

    @Test
    public void balancesNeedBothNumbersAndANewTokenGoesWithTheNextLogin() throws Exception {
        Activity home = home();
        push("balance", "5250.50", "dmrBalance", "2999.00");
        // Neither the non-numeric balance nor the push lacking dmrBalance changes anything, so
        // both texts keep the values from the first push. Both numbers must parse for any update
        // to happen.
        push("balance", "abc", "dmrBalance", "10");
        push("balance", "100");
        assertEquals("RCH : \u20B9 5250.50", text(home, R.id.txtAccountBalance));
        assertEquals("DMT : \u20B9 2999.00", text(home, R.id.txtDMRBalance));

        // Firebase's token sync (it needs Google's servers) queues NEW_TOKEN with the same starter as the receiver; here
        // it reaches that starter wrapped in the broadcast, which the receiver unwraps.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("wrapped_intent",
                new Intent("com.google.firebase.messaging.NEW_TOKEN").addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                        .putExtra("token", "fcm-new-42")));
        // The service stores the new token under FCMToken in the ah_firebase preferences; this is
        // the value the next login reads.
        assertEquals("fcm-new-42", RuntimeEnvironment.getApplication()
                .getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("FCMToken", null));
        login("retailer", "retailer@123");
        // The backend records the token sent with the login as the user's androidToken.
        assertEquals("fcm-new-42", backend.state().user("retailer").androidToken);
    }
}
