/*
 * Top-level reply of getHomeSlideImageOffers, with the "succ" flag and the nested offers object
 * under "res".
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class OffersResponse {

    @SerializedName("res")
    private OffersNestedResponse offersResponse;

    @SerializedName("succ")
    private boolean success;

    public OffersNestedResponse getOffersResponse() {
        return offersResponse;
    }

    public boolean isSuccess() {
        return success;
    }
}
