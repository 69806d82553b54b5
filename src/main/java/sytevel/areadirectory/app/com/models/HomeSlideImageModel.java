package sytevel.areadirectory.app.com.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One home slider image, read by Gson from an offer in getHomeSlideImageOffers. Two slides with
 * the same image URL are equal, so HomeFragment.removeDuplicates keeps only one of them.
 */
public class HomeSlideImageModel {

    @SerializedName("featured_image")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(imageUrl, ((HomeSlideImageModel) o).imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(imageUrl);
    }
}
