/*
 * Reply to verifyOtp, with a success flag, a message to show, and the user's profile under "res",
 * which is null when that key is absent.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class OtpVerificationResponse {

    @SerializedName("succ")
    private boolean success;

    @SerializedName("public_msg")
    private String publicMessage;

    @SerializedName("res")
    private ProfileModel profile;

    public boolean isSuccess() {
        return success;
    }

    public String getPublicMessage() {
        return publicMessage;
    }

    public ProfileModel getProfile() {
        return profile;
    }
}
