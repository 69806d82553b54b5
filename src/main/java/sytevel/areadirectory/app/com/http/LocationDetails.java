/*
 * Holds a place's name, formatted address and coordinates, which Gson fills from "name",
 * "formatted_address" and "location" and setters can change later. The coordinate object is nested
 * under "location", so it stays null when that key is absent.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class LocationDetails {

    @SerializedName("name")
    private String locationName;

    @SerializedName("formatted_address")
    private String formattedAddress;

    @SerializedName("location")
    private LongitudeLatitude longitudeLatitude;

    public LongitudeLatitude getLongitudeLatitude() {
        return longitudeLatitude;
    }

    public void setLongitudeLatitude(LongitudeLatitude longitudeLatitude) {
        this.longitudeLatitude = longitudeLatitude;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
