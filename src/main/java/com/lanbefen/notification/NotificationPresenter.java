/*
 * Fetches notifications and turns the encrypted reply into a list for a NotificationListener.
 * fetchNotifications builds key data, registers this presenter on a new ActionDispatcher and sends
 * a GetNotification request. onNotificationResponse decrypts the reply, parses it with Gson and
 * hands any non-null list to the listener given at construction.
 */
package com.lanbefen.notification;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.NotificationItem;
import com.lanbefen.api.ActionDispatcher;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class NotificationPresenter implements NotificationApi{

    NotificationListener listener;

    public NotificationPresenter(NotificationListener listener) {

        this.listener = listener;

    }

    @Override
    public void fetchNotifications() {
        KeyDataEncryptor encryptor = new KeyDataEncryptor();
        String KeyData = encryptor.buildKeyData();

        ActionDispatcher dispatcher = new ActionDispatcher();
        // Assigned before sendRequest, so the dispatcher already holds this presenter when the
        // request goes out.
        dispatcher.notificationScreen = this;
        dispatcher.sendRequest("", KeyData, "GetNotification");
    }

    @Override
    public void decryptNotification(String encyptedData) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

            AesCipher cipher = new AesCipher();
            cipher.decrypt(encyptedData).toString();

    }

    @Override
    public void onNotificationResponse(String encryptedResponse) {
        AesCipher cipher = new AesCipher();

        Gson gson = new Gson();

        try {
            String decryptedResponse = cipher.decrypt(encryptedResponse);
            decryptedResponse.toString();

            java.util.ArrayList<NotificationItem> notifications;

            // The TypeToken subclass keeps the full generic type ArrayList<NotificationItem> at
            // run time, which erasure would lose with a plain class literal, so Gson builds
            // NotificationItem elements rather than maps.
            notifications = gson.fromJson(decryptedResponse,
                    new TypeToken<ArrayList<NotificationItem>>() {}.getType());


            // Gson yields null instead of a list for an empty reply, so the listener is called
            // only when parsing produced a list.
            if (notifications != null) {
                listener.onNotificationsLoaded(notifications);
                notifications.toString();
            }

        } catch (Exception e) {
            // A failed decryption or malformed JSON ends here: the trace is printed and the
            // listener is never called.
            e.printStackTrace();
        }
    }
}
