/*
 * Finds the three views of a category row inside its item view and stores them in that row's
 * Holder. Any missing or wrongly typed view makes the lookup throw IllegalStateException. unbind
 * nulls those fields and the stored target, so a second call throws.
 */
package sytevel.areadirectory.app.com.search.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class SearchCategoryAdapter$Holder_ViewBinding implements Unbinder {
  private SearchCategoryAdapter.Holder target;

  public SearchCategoryAdapter$Holder_ViewBinding(SearchCategoryAdapter.Holder target,
      View source) {
    this.target = target;

    // This is the nested list of sub-categories; SearchCategoryAdapter gives it a grid layout and
    // an adapter on each bind.
    target.subCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_sub_categories_container, "field 'subCategoriesRecyclerView'", RecyclerView.class);
    target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.search_sub_category_text_view, "field 'categoryNameTextView'", TextView.class);
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.search_category_image_view, "field 'categoryImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchCategoryAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoriesRecyclerView = null;
    target.categoryNameTextView = null;
    target.categoryImageView = null;
  }
}
