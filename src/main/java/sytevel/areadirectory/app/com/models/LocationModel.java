/*
 * Holds one location as read from JSON, with Gson mapping the location_name and place_id keys onto
 * these two read-only fields.
 */
package sytevel.areadirectory.app.com.models;

import com.google.gson.annotations.SerializedName;

public class LocationModel {

    @SerializedName("location_name")
    private String locationName;
    @SerializedName("place_id")
    private String locationId;

    public String getLocationName() {
        return locationName;
    }

    public String getLocationId() {
        return locationId;
    }

}
