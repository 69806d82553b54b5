/*
 * Fills the category row holder's view fields from its row layout and clears them on unbind.
 * ButterKnife.bind in the holder finds this class by the holder's binary name plus the binding
 * suffix.
 */
package sytevel.areadirectory.app.com.home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class CategoriesAdapter$Holder_ViewBinding implements Unbinder {
  private CategoriesAdapter.Holder target;

  public CategoriesAdapter$Holder_ViewBinding(CategoriesAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type, and the quoted field name
    // appears in the message.
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'categoryImageView'", ImageView.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.Holder target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImageView = null;
    target.categoryTextView = null;
  }
}
