/*
 * Inner "res" object of a notifications reply, holding the list from "notifications", which is
 * null if the key is absent.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NestedNotificationResponse {
    @SerializedName("notifications")
    private List<NotificationModel> notifications;

    public List<NotificationModel> getNotifications() {
        return notifications;
    }
}
