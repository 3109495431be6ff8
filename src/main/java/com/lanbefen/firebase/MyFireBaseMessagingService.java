/*
 * Handles Firebase Cloud Messaging traffic. A message with a notification payload is posted to the
 * status bar with sound, vibration and lights, then replaced under the same id by a version that
 * opens MainActivity. A data-only message becomes local broadcasts for a scrolling text and two
 * balances. A new token is stored in SessionData and in shared preferences, then announced with a
 * local "registrationComplete" broadcast.
 */
package com.lanbefen.firebase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanbefen.MainActivity;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFireBaseMessagingService.class.getSimpleName();

    /*
     * Called when a new message is received
     * */

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Stays empty unless a notification payload supplies it.
        String body="";
        String from = "From: " + remoteMessage.getFrom();
        if (remoteMessage == null)
            return;

        // The branches exclude each other: data is read only when there is no notification
        // payload, so a message carrying both never reaches broadcastBalance.
        if(remoteMessage.getNotification() != null){
            body=remoteMessage.getNotification().getBody();

            // M_CH_ID is the channel id for every notification this service builds; on Android 8
            // and later a post only shows if a channel with that id exists.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "M_CH_ID");
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            Bitmap bm= BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            mBuilder.setLargeIcon(bm);
            mBuilder.setContentText(body);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(body);
            mBuilder.setStyle(style);
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder.setSound(alarmSound);

            // The pattern is in milliseconds: wait 500, vibrate 100, wait 500, vibrate 100.
            long[] pattern = {500,100,500,100};
            mBuilder.setVibrate(pattern);
            // Light blinks white, 500 ms on and 500 ms off; on Android 8 and later the channel
            // settings below govern lights, vibration and sound instead.
            mBuilder.setLights(Color.WHITE, 500, 500);
            mBuilder.setAutoCancel(true);
            mBuilder.setColor(Color.parseColor("#FF3ab54a"));

            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "M_CH_ID";
                NotificationChannel mChannel = new NotificationChannel(channelId,getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(body);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.WHITE);
                mChannel.setVibrationPattern(new long[]{500,100,500,100});
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(mChannel);
                mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();
                // Reuses channelId, so both createNotificationChannel calls target the one channel
                // M_CH_ID.
                NotificationChannel soundChannel = new NotificationChannel(channelId, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                soundChannel.setSound(soundUri,audioAttributes);

                mNotificationManager.createNotificationChannel(soundChannel);
                // Posted without a title on this path; showNotification adds one when it replaces
                // id 0.
                mNotificationManager.notify(0, mBuilder.build());
            }else {
                mBuilder.setContentTitle(getResources().getString(R.string.app_name));
                NotificationManagerCompat.from(this).notify(0, mBuilder.build());
            }

            // Posts again under id 0, so the entry left in the tray is the one from
            // showNotification, with a title and the MainActivity tap action.
            showNotification(body);
        }else if(remoteMessage.getData().size() > 0){

            String balanceData= remoteMessage.getData().get("balance");
            String scrollNotification=remoteMessage.getData().get("ScrollNotification");
            // A missing key arrives as null, which broadcastBalance checks for.
            broadcastBalance(remoteMessage.getData().get("balance"),remoteMessage.getData().get("dmrBalance"),scrollNotification);
        }
    }

    /*
     * Called with a refreshed token
     * */
    @Override
    public void onNewToken(String token) {
        // The token is stored before the broadcast, so "registrationComplete" receivers can also
        // read it from SessionData or the preferences.
        super.onNewToken(token);
        saveToken(token);
        sendRegistrationToServer(token);

        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);


    }

    /*
     * Saving the firebase token in the shared preference
     * */
    private void saveToken(String token){
        try {
            SessionData.firebaseToken=token;
            // Stored under "FCMToken" in the private "ah_firebase" file; apply writes
            // asynchronously, so a disk failure never reaches the catch.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("FCMToken",token);
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /*
     * Keeps the token in the session data
     * */
    private void sendRegistrationToServer(final String token) {
        // Only updates the in-memory SessionData field that saveToken already set; nothing is sent
        // over the network.
        SessionData.firebaseToken=token;
    }

    /*
     * Broadcasts the scroll notification text and the balances
     * */
    private void broadcastBalance(String rchBalance,String dmrBalance,String scrollNotification){
        // The scroll text is sent before and apart from the balance checks, so it goes out even
        // when the balances are rejected.
        if(scrollNotification!=null && !scrollNotification.isEmpty()) {
            Intent scrollIntent = new Intent("ScrollNotification");
            scrollIntent.putExtra("ScrollNotification", scrollNotification);
            LocalBroadcastManager.getInstance(this).sendBroadcast(scrollIntent);
        }

        // A missing recharge balance falls back to SessionData.rchBalance, but a missing or empty
        // dmrBalance stops the balance broadcast. Example: {balance: "120.5"} with no dmrBalance
        // sends nothing.
        if(rchBalance==null)
            rchBalance= SessionData.rchBalance.toString();
        if(rchBalance.isEmpty())
            return;
        if(dmrBalance==null)
            return;
        if(dmrBalance.isEmpty())
            return;


        // Only broadcast values that parse as numbers
        try{
            // Parsed only to check: "120.5" and "80" pass, while "abc" throws and returns. The
            // intent carries the original strings, not these floats.
            float rchBal=Float.parseFloat(rchBalance);
            float dmrBal=Float.parseFloat(dmrBalance);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        Intent balanceIntent = new Intent("BalanceReceive");
        balanceIntent.putExtra("balance", rchBalance);
        balanceIntent.putExtra("dmrBalance", dmrBalance);
        LocalBroadcastManager.getInstance(this).sendBroadcast(balanceIntent);
    }

    /*
     *To show notification
     * */

    private void showNotification(String message){

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent be sent only once, and CLEAR_TOP closes activities
        // above an existing MainActivity in the task instead of stacking a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);



        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "M_CH_ID");
        mBuilder.setLargeIcon(icon);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(getResources().getString(R.string.app_name));
        mBuilder.setContentText(message);
        mBuilder.setAutoCancel(true);
        // It replaces the message's own post (id 0), so its sound is not played again.
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setSound(defaultSoundUri);
        mBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, mBuilder.build());
    }


}
