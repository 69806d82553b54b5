/*
 * Connects the two TextViews of an offer row to the fields of SingleListingOffersAdapter.Holder
 * and later disconnects them. The constructor looks up each view by id in source and assigns it to
 * the holder. unbind drops the holder reference and nulls both fields, and only the first call
 * after construction succeeds.
 */
package sytevel.areadirectory.app.com.singlelisting.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class SingleListingOffersAdapter$Holder_ViewBinding implements Unbinder {
  private SingleListingOffersAdapter.Holder target;

  @UiThread
  public SingleListingOffersAdapter$Holder_ViewBinding(SingleListingOffersAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.singleServiceOffersTitleTextView = Utils.findRequiredViewAsType(source, R.id.single_service_offer_title, "field 'singleServiceOffersTitleTextView'", TextView.class);
    target.singleServiceOffersDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.single_service_offer_description, "field 'singleServiceOffersDescriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleListingOffersAdapter.Holder target = this.target;
    // A repeated unbind reaches this check with target already null from the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleServiceOffersTitleTextView = null;
    target.singleServiceOffersDescriptionTextView = null;
  }
}
