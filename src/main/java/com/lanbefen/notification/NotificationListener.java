/*
 * Callback that receives the parsed notification list from its presenter.
 */
package com.lanbefen.notification;

import com.lanbefen.model.NotificationItem;

import java.util.ArrayList;

public interface NotificationListener {

    void onNotificationsLoaded(ArrayList<NotificationItem> items);

}
