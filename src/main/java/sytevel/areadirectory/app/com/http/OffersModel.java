/*
 * Gson model for one offer and the shop behind it. Each field is filled from the JSON key named in
 * its annotation and stays null when that key is absent. The getters only hand the stored values
 * back, so callers must cope with null for any missing key.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

/**
 * One offer with the shop making it, as sent by getStarOffers and inside a shop's "offers".
 */
public class OffersModel {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * The shop's id arrives here as text, while ShopModel reads its id as an int.
     */
    @SerializedName("shop_id")
    private String shopId;

    @SerializedName("shop_name")
    private String shopName;

    @SerializedName("contact_number")
    private String contactNumber;

    /**
     * Kept apart from contact_number; either one can be null while the other is set.
     */
    @SerializedName("whatsapp_number")
    private String whatsAppNumber;

    @SerializedName("locality")
    private String locality;

    @SerializedName("city")
    private String city;

    /**
     * Coordinates stay text, as in the other models, so a caller that needs numbers has to parse
     * them and handle null.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("featured_image")
    private String featuredImage;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getWhatsAppNumber() {
        return whatsAppNumber;
    }

    public String getLocality() {
        return locality;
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

    public String getFeaturedImage() {
        return featuredImage;
    }
}
