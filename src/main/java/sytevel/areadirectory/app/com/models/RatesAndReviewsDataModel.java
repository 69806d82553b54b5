/*
 * Holds one review's text, author names, time, image and rating. Gson fills the fields from the
 * JSON keys in the annotations, and the setters overwrite them one at a time.
 */
package sytevel.areadirectory.app.com.models;

import com.google.gson.annotations.SerializedName;

/**
 * One review of a shop. Gson fills it inside ShopModel and NestedReviewsResponse; the setters let
 * the client build one itself.
 */
public class RatesAndReviewsDataModel {

    @SerializedName("description")
    private String description;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * The time is kept as the server's text; nothing here parses it.
     */
    @SerializedName("date_time")
    private String dateTime;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * A missing rating reads as 0.0.
     */
    @SerializedName("rating")
    private double rating;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * lastName has a setter but no getter, so it can be stored but not read back through this
     * class.
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }
}
