/*
 * Callback a host implements to receive the name and id of a tapped category.
 */
package sytevel.areadirectory.app.com.home.adapters;

public interface CategoryItemClickListener {
    void onCategoryItemClick(String name, String id, boolean isParentCategory);
}
