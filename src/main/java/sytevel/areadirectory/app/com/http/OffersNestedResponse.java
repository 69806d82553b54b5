/*
 * Inner "res" object of the offers reply, where the "offers" array maps to HomeSlideImageModel
 * entries for the home slider.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sytevel.areadirectory.app.com.models.HomeSlideImageModel;

public class OffersNestedResponse {

    @SerializedName("offers")
    private List<HomeSlideImageModel> imageModels;

    public List<HomeSlideImageModel> getImageModels() {
        return imageModels;
    }
}
