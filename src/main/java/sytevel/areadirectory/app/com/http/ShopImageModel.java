package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

/**
 * One gallery or slider image of a shop.
 */
public class ShopImageModel {

    @SerializedName("image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
