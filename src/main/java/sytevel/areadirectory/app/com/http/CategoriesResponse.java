/*
 * Top-level Gson shape of the categories reply, with a success flag under "succ" and the category
 * wrapper under "res". An absent "succ" reads as false.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class CategoriesResponse {

    @SerializedName("succ")
    private boolean success;

    @SerializedName("res")
    private AllCategoryNestedResponse allCategoryNestedResponse;

    public boolean isSuccess() {
        return success;
    }

    public AllCategoryNestedResponse getCategoryNestedResponse() {
        return allCategoryNestedResponse;
    }
}
