/*
 * Declares what a notification presenter offers: starting a fetch, decrypting one encrypted
 * payload, and handling the encrypted reply to a fetch.
 */
package com.lanbefen.notification;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface NotificationApi {

    void fetchNotifications();

    /**
     * The checked exceptions are those raised by charset conversion and by JCA cipher setup and
     * decryption.
     */
    void decryptNotification(String encyptedData) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    void onNotificationResponse(String encryptedResponse);

}
