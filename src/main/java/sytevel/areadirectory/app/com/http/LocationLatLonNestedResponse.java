/*
 * Inner part of the reply to a latitude and longitude lookup, with the location name from
 * "location" and its id from "place_id".
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class LocationLatLonNestedResponse {

    @SerializedName("location")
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
