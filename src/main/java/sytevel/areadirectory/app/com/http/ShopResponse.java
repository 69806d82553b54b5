/*
 * Gson target for a shop request's reply. It holds the "succ" flag, a "public_msg" text and the
 * "res" object as a ShopNestedResponse. The setters let the same shape be built by hand.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class ShopResponse {

    /**
     * This is a primitive, so it reads false when the key is missing from the JSON rather than
     * null.
     */
    @SerializedName("succ")
    private boolean success;

    @SerializedName("public_msg")
    private String publicMessage;

    /**
     * This stays null when "res" is absent, so callers must check it before reading the nested
     * shop data.
     */
    @SerializedName("res")
    private ShopNestedResponse shopNestedResponse;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPublicMessage() {
        return publicMessage;
    }

    public void setPublicMessage(String publicMessage) {
        this.publicMessage = publicMessage;
    }

    public ShopNestedResponse getShopNestedResponse() {
        return shopNestedResponse;
    }

    public void setShopNestedResponse(ShopNestedResponse shopNestedResponse) {
        this.shopNestedResponse = shopNestedResponse;
    }
}
