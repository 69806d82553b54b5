/*
 * Gson model of one notification, holding its id, title, text, relative-time string and read
 * state, with the "meta_data" object parsed into an Action. The id is what markNotificationRead
 * sends as "noti_id".
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

import sytevel.areadirectory.app.com.models.Action;

public class NotificationModel {

    @SerializedName("id")
    private String id;

    @SerializedName("noti_title")
    private String title;

    @SerializedName("noti_text")
    private String message;

    @SerializedName("meta_data")
    private Action action;

    @SerializedName("ago_time")
    private String agoTime;

    /**
     * Read state is kept as the raw int, and an absent key gives 0.
     */
    @SerializedName("read")
    private int read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getAgoTime() {
        return agoTime;
    }

    public Action getAction() {
        return action;
    }

    public int getRead() {
        return read;
    }
}
