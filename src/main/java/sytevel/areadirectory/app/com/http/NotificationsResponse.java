/*
 * Top-level notifications reply, with a "succ" flag, a message under "public_msg", and the nested
 * notification list under "res", which stays null when absent.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class NotificationsResponse {

    @SerializedName("succ")
    private boolean success;

    @SerializedName("public_msg")
    private String publicMessage;

    @SerializedName("res")
    private NestedNotificationResponse nestedNotificationResponse;

    public boolean isSuccess() {
        return success;
    }

    public String getPublicMessage() {
        return publicMessage;
    }

    public NestedNotificationResponse getNestedNotificationResponse() {
        return nestedNotificationResponse;
    }
}
