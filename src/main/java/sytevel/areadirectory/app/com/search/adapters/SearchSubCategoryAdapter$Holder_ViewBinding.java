/*
 * Finds the image and name views of a sub-category tile inside its item view and stores them in
 * that tile's Holder. A missing or wrongly typed view makes the lookup throw
 * IllegalStateException. unbind nulls both fields and the target, and throws if called again.
 */
package sytevel.areadirectory.app.com.search.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class SearchSubCategoryAdapter$Holder_ViewBinding implements Unbinder {
  private SearchSubCategoryAdapter.Holder target;

  public SearchSubCategoryAdapter$Holder_ViewBinding(SearchSubCategoryAdapter.Holder target,
      View source) {
    this.target = target;

    target.subCategoryImageView = Utils.findRequiredViewAsType(source, R.id.sub_category_image_view, "field 'subCategoryImageView'", ImageView.class);
    target.subCategoryTextView = Utils.findRequiredViewAsType(source, R.id.sub_category_text_view, "field 'subCategoryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchSubCategoryAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryImageView = null;
    target.subCategoryTextView = null;
  }
}
