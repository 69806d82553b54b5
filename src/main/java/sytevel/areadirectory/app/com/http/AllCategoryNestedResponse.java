/*
 * Gson target for the inner object that holds the category list, and a missing key leaves the list
 * null.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCategoryNestedResponse {

    @SerializedName("categories")
    List<CategoryModel> categories;

    public List<CategoryModel> getCategories() {
        return categories;
    }
}
