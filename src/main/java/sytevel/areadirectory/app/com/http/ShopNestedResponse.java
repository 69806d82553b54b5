package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body under "res" in ShopResponse. shops is null when the key is missing.
 */
public class ShopNestedResponse {

    @SerializedName("shops")
    private List<ShopModel> shops;

    public List<ShopModel> getShops() {
        return shops;
    }
}
