/*
 * Reply shared by updateProfile and resendOtp, with the "succ" flag, a message under "public_msg",
 * and under "res" the ProfileUpdate that says whether verification follows.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdateResponse {

    @SerializedName("succ")
    private boolean success;

    @SerializedName("public_msg")
    private String publicMessage;

    @SerializedName("res")
    private ProfileUpdate profileUpdate;

    public boolean isSuccess() {
        return success;
    }

    public ProfileUpdate getProfileUpdate() {
        return profileUpdate;
    }

    public String getPublicMessage() {
        return publicMessage;
    }
}
