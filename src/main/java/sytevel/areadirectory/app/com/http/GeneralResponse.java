/*
 * Minimal reply shape for calls that return only a success flag and a message to show. Absent keys
 * give false and null.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class GeneralResponse {

    @SerializedName("succ")
    private boolean success;

    @SerializedName("public_msg")
    private String publicMessage;

    public String getPublicMessage() {
        return publicMessage;
    }

    public boolean isSuccess() {
        return success;
    }
}
