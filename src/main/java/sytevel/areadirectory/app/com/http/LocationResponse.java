/*
 * Reply to the location search call, with a "succ" flag and the matching locations under "res" as
 * a plain list, not a wrapper object.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sytevel.areadirectory.app.com.models.LocationModel;

public class LocationResponse {

    @SerializedName("succ")
    private boolean success;

    @SerializedName("res")
    private List<LocationModel> locations;

    public boolean isSuccess() {
        return success;
    }

    public List<LocationModel> getLocations() {
        return locations;
    }
}
