/*
 * Binds the views of SingleListingActivity's layout to the activity's fields and wires ten of them
 * to its click-handler methods, then undoes both in unbind. The constructor fills each field by
 * resource id and fails at once if a required view is missing or of the wrong type. Every
 * clickable view is kept in a field of this class so that unbind can later detach its listener.
 * unbind must run at most once, after construction, and clears the activity's fields before
 * removing the listeners.
 */
package sytevel.areadirectory.app.com;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SingleListingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, and that null is what makes a
   * second unbind call fail.
   */
  private SingleListingActivity target;

  /**
   * The clickable views below are held only so unbind can reach them again to remove their
   * listeners.
   */
  private View videoClickView;
  private View loadMoreReviewsClickView;
  private View topSliderBackClickView;
  private View backButtonClickView;
  private View topSliderForwardClickView;
  private View callClickView;
  private View whatsAppClickView;
  private View locationClickView;
  private View shareClickView;
  private View writeReviewClickView;

  public SingleListingActivity_ViewBinding(SingleListingActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole window; the
    // content view must already be set or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  public SingleListingActivity_ViewBinding(final SingleListingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent from the source tree
    // or the view cannot be cast; the quoted text names the field in that message.
    target.imagePagerOne = Utils.findRequiredViewAsType(source, R.id.image_pager_1, "field 'imagePagerOne'", ViewPager.class);
    target.singleServiceImagesTwoRecyclerView = Utils.findRequiredViewAsType(source, R.id.single_service_images_container_2, "field 'singleServiceImagesTwoRecyclerView'", RecyclerView.class);
    target.singleServiceNameTextView = Utils.findRequiredViewAsType(source, R.id.single_service_name, "field 'singleServiceNameTextView'", TextView.class);
    target.singleServiceAddressTextView = Utils.findRequiredViewAsType(source, R.id.single_service_address, "field 'singleServiceAddressTextView'", TextView.class);
    target.facilitiesContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.single_service_facilities, "field 'facilitiesContainerRecyclerView'", RecyclerView.class);
    target.singleServiceOffersContainer = Utils.findRequiredViewAsType(source, R.id.single_service_offers_container, "field 'singleServiceOffersContainer'", RecyclerView.class);
    target.singleServiceReviewsContainer = Utils.findRequiredViewAsType(source, R.id.single_service_reviews_container, "field 'singleServiceReviewsContainer'", RecyclerView.class);
    target.listingRatingBar = Utils.findRequiredViewAsType(source, R.id.single_service_rating_bar, "field 'listingRatingBar'", RatingBar.class);
    target.singleServiceDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.single_service_description, "field 'singleServiceDescriptionTextView'", TextView.class);
    target.listingContactTextView = Utils.findRequiredViewAsType(source, R.id.single_service_details_contact, "field 'listingContactTextView'", TextView.class);
    target.listingHomeVisitTextView = Utils.findRequiredViewAsType(source, R.id.single_service_details_home_visit, "field 'listingHomeVisitTextView'", TextView.class);
    target.listingLocationTextView = Utils.findRequiredViewAsType(source, R.id.single_service_details_locate, "field 'listingLocationTextView'", TextView.class);
    target.listingTimingTextView = Utils.findRequiredViewAsType(source, R.id.single_service_details_timing, "field 'listingTimingTextView'", TextView.class);
    target.currentImageCountTextView = Utils.findRequiredViewAsType(source, R.id.single_service_current_image_count, "field 'currentImageCountTextView'", TextView.class);
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.single_service_youtube, "field 'videoTextView' and method 'onVideoClick'");
    target.videoTextView = Utils.castView(view, R.id.single_service_youtube, "field 'videoTextView'", TextView.class);
    videoClickView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first click has been
    // handled, so the activity method is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.single_service_rating, "field 'ratingBar'", RatingBar.class);
    // Section containers are taken as plain View with no cast, so any view type under these ids is
    // accepted.
    target.moreImagesSection = Utils.findRequiredView(source, R.id.more_images_section, "field 'moreImagesSection'");
    target.offersSection = Utils.findRequiredView(source, R.id.offers_section, "field 'offersSection'");
    target.facilitiesSection = Utils.findRequiredView(source, R.id.single_service_facilities_section, "field 'facilitiesSection'");
    target.reviewSection = Utils.findRequiredView(source, R.id.single_service_review_section, "field 'reviewSection'");
    target.otherData = Utils.findRequiredView(source, R.id.other_data, "field 'otherData'");
    target.writeReviewTextView = Utils.findRequiredViewAsType(source, R.id.write_a_review, "field 'writeReviewTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reviews_more_button, "field 'loadMoreReviewsButton' and method 'loadMoreReviews'");
    target.loadMoreReviewsButton = Utils.castView(view, R.id.reviews_more_button, "field 'loadMoreReviewsButton'", Button.class);
    loadMoreReviewsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadMoreReviews(p0);
      }
    });
    // This view is bound for its click handler only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.single_service_image_1_back, "method 'topSliderBackClicked'");
    topSliderBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSliderBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'backButtonClicked'");
    backButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.single_service_image_1_forward, "method 'topSliderForwardClicked'");
    topSliderForwardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSliderForwardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.single_service_call, "method 'onCallClick'");
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.single_service_whatsapp, "method 'onWhatsAppShareClick'");
    whatsAppClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatsAppShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.single_service_location, "method 'onLocationClick'");
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.single_service_share, "method 'onShareClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tap_to_rate_layout, "method 'onWriteReviewClick'");
    writeReviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteReviewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleListingActivity target = this.target;
    // A second unbind call, or one after the target was cleared, ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so an exception in the steps below still leaves this binding
    // marked as cleared.
    this.target = null;

    // Nulling the activity's fields drops its references to views of the layout after the bindings
    // end.
    target.imagePagerOne = null;
    target.singleServiceImagesTwoRecyclerView = null;
    target.singleServiceNameTextView = null;
    target.singleServiceAddressTextView = null;
    target.facilitiesContainerRecyclerView = null;
    target.singleServiceOffersContainer = null;
    target.singleServiceReviewsContainer = null;
    target.listingRatingBar = null;
    target.singleServiceDescriptionTextView = null;
    target.listingContactTextView = null;
    target.listingHomeVisitTextView = null;
    target.listingLocationTextView = null;
    target.listingTimingTextView = null;
    target.currentImageCountTextView = null;
    target.videoTextView = null;
    target.ratingBar = null;
    target.moreImagesSection = null;
    target.offersSection = null;
    target.facilitiesSection = null;
    target.reviewSection = null;
    target.otherData = null;
    target.writeReviewTextView = null;
    target.loadMoreReviewsButton = null;

    // The anonymous listeners capture the activity, so each is removed from its view before the
    // view reference is dropped.
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    loadMoreReviewsClickView.setOnClickListener(null);
    loadMoreReviewsClickView = null;
    topSliderBackClickView.setOnClickListener(null);
    topSliderBackClickView = null;
    backButtonClickView.setOnClickListener(null);
    backButtonClickView = null;
    topSliderForwardClickView.setOnClickListener(null);
    topSliderForwardClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    whatsAppClickView.setOnClickListener(null);
    whatsAppClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    writeReviewClickView.setOnClickListener(null);
    writeReviewClickView = null;
  }
}
