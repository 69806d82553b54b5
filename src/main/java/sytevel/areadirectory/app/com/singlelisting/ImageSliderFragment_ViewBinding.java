/*
 * Connects ImageSliderFragment's annotated fields and its close-button method to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up each required view by id
 * and type and fails if one is absent. The close button gets a debouncing listener, so rapid
 * repeat taps do not call closeButtonClicked more than once. unbind clears the fields and the
 * listener and may run only once.
 */
package sytevel.areadirectory.app.com.singlelisting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class ImageSliderFragment_ViewBinding implements Unbinder {
  private ImageSliderFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View crossButtonView;

  public ImageSliderFragment_ViewBinding(ImageSliderFragment target, View source) {
    this.target = target;

    target.bigImageContainer = Utils.findRequiredViewAsType(source, R.id.big_image_container, "field 'bigImageContainer'", ViewPager.class);
    target.imagesContainer = Utils.findRequiredViewAsType(source, R.id.single_service_image_slider_images_recycler_view, "field 'imagesContainer'", RecyclerView.class);
    target.currentImageCount = Utils.findRequiredViewAsType(source, R.id.image_slider_fragment_image_count, "field 'currentImageCount'", TextView.class);
    crossButtonView = Utils.findRequiredView(source, R.id.cross_button, "method 'closeButtonClicked'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // and forwards the rest to closeButtonClicked.
    crossButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageSliderFragment target = this.target;
    // Nulling target below makes a second unbind throw here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigImageContainer = null;
    target.imagesContainer = null;
    target.currentImageCount = null;

    crossButtonView.setOnClickListener(null);
    crossButtonView = null;
  }
}
