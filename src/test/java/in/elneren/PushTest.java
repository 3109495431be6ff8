package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lanbefen.MainActivity;
import com.lanbefen.firebase.MyFireBaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push messages (N1): Firebase hands the app's messaging service a message or a new token. */
public class PushTest extends AppTest {

    /** Delivers a push message to the app's service, as Firebase does. */
    static void push(String... keysAndValues) {
        Bundle message = new Bundle();
        message.putString("from", "382910475612");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(message);
        Robolectric.buildService(MyFireBaseMessagingService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen after login, once its own notice and balance requests have been answered. */
    static Activity home() {
        Activity home = login("retailer", "retailer@123");
        assertTrue(await(() -> !text(home, R.id.txtNotification).isEmpty()
                && text(home, R.id.txtAccountBalance).startsWith("RCH : \u20B9 5000")));
        return home;
    }

    @Test
    public void pushPostsTheNotificationAndUpdatesNoticeAndBalances() {
        Activity home = home();
        push("gcm.notification.title", "Offer", "gcm.notification.body", "Extra 1% on DTH today");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("M_CH_ID").getImportance());
        assertEquals(1, shadowOf(nm).size());
        Notification posted = shadowOf(nm).getNotification(0);
        assertEquals("M_CH_ID", posted.getChannelId());
        assertEquals("Extra 1% on DTH today", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        push("ScrollNotification", "Server maintenance tonight from 11 PM");
        assertEquals("Server maintenance tonight from 11 PM", text(home, R.id.txtNotification));
        push("balance", "5250.50", "dmrBalance", "2999.00");
        assertEquals("RCH : \u20B9 5250.50", text(home, R.id.txtAccountBalance));
        assertEquals("DMT : \u20B9 2999.00", text(home, R.id.txtDMRBalance));
    }

    @Test
    public void balancesNeedBothNumbersAndANewTokenGoesWithTheNextLogin() {
        Activity home = home();
        push("balance", "5250.50", "dmrBalance", "2999.00");
        push("balance", "abc", "dmrBalance", "10");
        push("balance", "100");
        assertEquals("RCH : \u20B9 5250.50", text(home, R.id.txtAccountBalance));
        assertEquals("DMT : \u20B9 2999.00", text(home, R.id.txtDMRBalance));

        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-new-42");
        Robolectric.buildService(MyFireBaseMessagingService.class, token).create().startCommand(0, 1);
        assertEquals("fcm-new-42", RuntimeEnvironment.getApplication()
                .getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("FCMToken", null));
        login("retailer", "retailer@123");
        assertEquals("fcm-new-42", backend.state().user("retailer").androidToken);
    }
}
