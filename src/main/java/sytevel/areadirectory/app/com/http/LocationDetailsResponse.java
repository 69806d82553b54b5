package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope for getLocationDetails. "res" holds the place details and is null when absent.
 */
public class LocationDetailsResponse {

    @SerializedName("succ")
    private boolean success;

    @SerializedName("public_msg")
    private String publicMessage;

    @SerializedName("res")
    private LocationDetails locationDetails;

    public boolean isSuccess() {
        return success;
    }

    public LocationDetails getLocationDetails() {
        return locationDetails;
    }
}
