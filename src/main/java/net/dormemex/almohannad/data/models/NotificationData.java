/*
 * Gson model of a notification list. It is read from the data key, although the getter is named
 * getNotification.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationData {

    @SerializedName("data")
    private List<NotificationItem> notification;

    public List<NotificationItem> getNotification() {
        return notification;
    }
}
