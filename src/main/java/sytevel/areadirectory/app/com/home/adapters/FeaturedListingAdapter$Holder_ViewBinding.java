/*
 * Fills the featured listing holder's four view fields from its row layout, and unbind sets all
 * four back to null. The target is cleared first, so a second unbind call finds it null and throws
 * IllegalStateException.
 */
package sytevel.areadirectory.app.com.home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class FeaturedListingAdapter$Holder_ViewBinding implements Unbinder {
  private FeaturedListingAdapter.Holder target;

  public FeaturedListingAdapter$Holder_ViewBinding(FeaturedListingAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type, and the
    // quoted field name appears in the message.
    target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", ImageView.class);
    target.featuredShopName = Utils.findRequiredViewAsType(source, R.id.featured_shop_name, "field 'featuredShopName'", TextView.class);
    target.featuredShopAddress = Utils.findRequiredViewAsType(source, R.id.featured_shop_address, "field 'featuredShopAddress'", TextView.class);
    target.tagsTextView = Utils.findRequiredViewAsType(source, R.id.featured_shop_tags, "field 'tagsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeaturedListingAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featuredImage = null;
    target.featuredShopName = null;
    target.featuredShopAddress = null;
    target.tagsTextView = null;
  }
}
