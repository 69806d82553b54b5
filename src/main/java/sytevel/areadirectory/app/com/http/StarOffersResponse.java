/*
 * Gson target for a star-offers reply: the "succ" flag and the "res" object as
 * StarOffersNestedResponse. The offers list is reached through
 * getStarOffersNestedResponse().getOffers().
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class StarOffersResponse {

    @SerializedName("succ")
    private boolean success;

    @SerializedName("res")
    private StarOffersNestedResponse starOffersNestedResponse;

    public boolean isSuccess() {
        return success;
    }

    public StarOffersNestedResponse getStarOffersNestedResponse() {
        return starOffersNestedResponse;
    }
}
