package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

/**
 * Coordinates of a place. Kept as Strings, as PrefManager and Constants store them; Gson reads a
 * JSON number into them as its text.
 */
public class LongitudeLatitude {

    @SerializedName("lat")
    private String latitude;

    @SerializedName("lng")
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
