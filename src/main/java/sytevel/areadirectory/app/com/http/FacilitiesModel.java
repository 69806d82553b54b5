package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

/**
 * One facility a shop offers, shown as its description.
 */
public class FacilitiesModel {

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }
}
