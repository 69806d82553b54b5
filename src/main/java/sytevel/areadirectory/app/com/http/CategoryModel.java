/*
 * Gson model of one category, mapping the server's keys onto fields read through getters. Children
 * nest as the same type under "child_category", so a tree of any depth deserializes, and the list
 * is null where the key is absent.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {

    @SerializedName("id")
    private String id;

    @SerializedName("cat_name")
    private String name;

    /**
     * Kept as an int, and an absent key reads as 0.
     */
    @SerializedName("is_featured")
    private int featured;

    @SerializedName(value = "parent_id")
    private String parentCategoryId;

    @SerializedName("status")
    private int status;

    @SerializedName("cat_image")
    private String imageUrl;

    @SerializedName("child_category")
    private List<CategoryModel> childCategory;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public int getStatus() {
        return status;
    }

    public int getFeatured() {
        return featured;
    }

    public List<CategoryModel> getChildCategory() {
        return childCategory;
    }
}
