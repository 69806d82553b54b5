package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

/**
 * The verified user under "res" in OtpVerificationResponse, with the auth token to store.
 */
public class ProfileModel {

    @SerializedName("token")
    private String token;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
