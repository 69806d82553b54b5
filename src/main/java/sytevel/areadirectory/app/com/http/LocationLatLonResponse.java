/*
 * Top-level reply to getLocationUsingLatLon, with the "succ" flag plus the nested name and id
 * under "res", which is null if that key is missing.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class LocationLatLonResponse {

    @SerializedName("succ")
    private boolean success;

    @SerializedName("res")
    private LocationLatLonNestedResponse locationDetails;

    public boolean isSuccess() {
        return success;
    }

    public LocationLatLonNestedResponse getLocationDetails() {
        return locationDetails;
    }
}
