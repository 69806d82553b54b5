package sytevel.areadirectory.app.com.models;

import com.google.gson.annotations.SerializedName;

/**
 * A notification's "meta_data": what a tap does (e.g. "external_link", "category_page") and the
 * URL it opens, if any.
 */
public class Action {

    @SerializedName("action")
    private String action;

    @SerializedName("url")
    private String url;

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }
}
