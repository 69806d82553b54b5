/*
 * Says what follow-up step a profile update needs. Each flag is true only when its int is exactly
 * 1, so 0, 2 or an absent key give false, and the OTP reference comes from "otp_ref".
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdate {

    @SerializedName("verify_otp")
    private int verifyOtp;

    @SerializedName("otp_ref")
    private String otpReference;

    @SerializedName("verify_email")
    private int verifyEmail;


    public String getOtpReference() {
        return otpReference;
    }

    public boolean isOtpVerification() {
        return verifyOtp == 1;
    }

    public boolean isEmailVerification() {
        return verifyEmail == 1;
    }
}
