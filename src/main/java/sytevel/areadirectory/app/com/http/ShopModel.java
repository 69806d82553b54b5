/*
 * Gson model for one shop. Its scalar fields hold the shop's text, coordinates and rating, and its
 * list and images fields hold the nested models FacilitiesModel, ShopImageResponse, OffersModel
 * and RatesAndReviewsDataModel. Nothing is computed here: the getters return each field as read,
 * so callers must handle null for any key the server left out.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sytevel.areadirectory.app.com.models.RatesAndReviewsDataModel;

/**
 * One shop as sent by getShops and getSingleShop. The lists and the image response stay null when
 * their keys are absent, e.g. when the matching required_* flag was 0.
 */
public class ShopModel {

    /**
     * A missing id reads as 0, since an int can't be null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("description")
    private String description;

    @SerializedName("city")
    private String city;

    /**
     * Kept as text like the offer coordinates; a caller has to parse it and handle null.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("timing")
    private String timing;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("featured_image")
    private String featuredImage;

    /**
     * One String rather than a list.
     */
    @SerializedName("tags")
    private String tags;

    /**
     * A missing rating reads as 0.0, the same as a real zero rating.
     */
    @SerializedName("average_rating")
    private float averageRating;

    /**
     * 1 when the shop offers home visits.
     */
    @SerializedName("home_service")
    private int homeService;

    @SerializedName("facilities")
    private List<FacilitiesModel> facilities;

    /**
     * An object, not a list: the image entries sit inside ShopImageResponse.
     */
    @SerializedName("images")
    private ShopImageResponse imageResponse;

    @SerializedName("offers")
    private List<OffersModel> offers;

    /**
     * Reviews use the same model the client can fill by hand through its setters, so one type
     * serves both.
     */
    @SerializedName("reviews")
    private List<RatesAndReviewsDataModel> ratesAndReviews;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getTiming() {
        return timing;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public String getTags() {
        return tags;
    }

    public float getAverageRating() {
        return averageRating;
    }

    /**
     * 0 when the key is missing, the same as a shop without home visits.
     */
    public int getHomeService() {
        return homeService;
    }

    public List<FacilitiesModel> getFacilities() {
        return facilities;
    }

    public ShopImageResponse getImageResponse() {
        return imageResponse;
    }

    public List<OffersModel> getOffers() {
        return offers;
    }

    public List<RatesAndReviewsDataModel> getRatesAndReviews() {
        return ratesAndReviews;
    }
}
