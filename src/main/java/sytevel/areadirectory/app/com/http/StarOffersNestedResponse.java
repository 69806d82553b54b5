/*
 * Gson target for the "res" object of a star-offers reply. It wraps the "offers" array as a list
 * of OffersModel.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StarOffersNestedResponse {

    @SerializedName("offers")
    List<OffersModel> offers;

    public List<OffersModel> getOffers() {
        return offers;
    }
}
