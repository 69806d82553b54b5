/*
 * Holds the two image lists of a shop response, read by Gson from the JSON keys "gallery" and
 * "slider". Both lists are stored and returned as given, and stay null when their key is missing.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopImageResponse {

    /**
     * The JSON names differ from the field names, so renaming a field is harmless while changing
     * an annotation value breaks parsing.
     */
    @SerializedName("gallery")
    private List<ShopImageModel> galleryImages;

    @SerializedName("slider")
    private List<ShopImageModel> sliderImages;

    public List<ShopImageModel> getGalleryImages() {
        return galleryImages;
    }

    public void setGalleryImages(List<ShopImageModel> galleryImages) {
        this.galleryImages = galleryImages;
    }

    public List<ShopImageModel> getSliderImages() {
        return sliderImages;
    }

    public void setSliderImages(List<ShopImageModel> sliderImages) {
        this.sliderImages = sliderImages;
    }
}
