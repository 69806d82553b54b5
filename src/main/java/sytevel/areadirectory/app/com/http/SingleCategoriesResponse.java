/*
 * Gson target for a reply carrying one category: the "succ" flag plus the "res" object mapped
 * directly onto a CategoryModel. It has getters only.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class SingleCategoriesResponse {

    @SerializedName("succ")
    private boolean success;

    @SerializedName("res")
    private CategoryModel categoryNestedResponse;

    public boolean isSuccess() {
        return success;
    }

    public CategoryModel getCategoryNestedResponse() {
        return categoryNestedResponse;
    }
}
