/*
 * Binds the five views of a review row (avatar, name, rating bar, description and date) to
 * SingleListingRatingAndReviewsAdapter.Holder. The constructor looks up each view by id in source,
 * checks its type, and stores it in the matching holder field. unbind clears the holder reference
 * first and then nulls all five fields. Because the reference is cleared first, a second unbind
 * call fails rather than running twice.
 */
package sytevel.areadirectory.app.com.singlelisting.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import sytevel.areadirectory.app.com.R;

public class SingleListingRatingAndReviewsAdapter$Holder_ViewBinding implements Unbinder {
  private SingleListingRatingAndReviewsAdapter.Holder target;

  @UiThread
  public SingleListingRatingAndReviewsAdapter$Holder_ViewBinding(
      SingleListingRatingAndReviewsAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, and the quoted
    // field name appears in that message; the avatar must be a CircleImageView.
    target.reviewCircleImageView = Utils.findRequiredViewAsType(source, R.id.single_service_review_image, "field 'reviewCircleImageView'", CircleImageView.class);
    target.reviewNameTextView = Utils.findRequiredViewAsType(source, R.id.single_service_review_name, "field 'reviewNameTextView'", TextView.class);
    target.reviewRatingBar = Utils.findRequiredViewAsType(source, R.id.single_service_review_rating, "field 'reviewRatingBar'", RatingBar.class);
    target.reviewDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.single_service_review_description, "field 'reviewDescriptionTextView'", TextView.class);
    target.reviewDateTextView = Utils.findRequiredViewAsType(source, R.id.single_service_review_date, "field 'reviewDateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleListingRatingAndReviewsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any later unbind sees null at the check above and
    // throws IllegalStateException.
    this.target = null;

    target.reviewCircleImageView = null;
    target.reviewNameTextView = null;
    target.reviewRatingBar = null;
    target.reviewDescriptionTextView = null;
    target.reviewDateTextView = null;
  }
}
