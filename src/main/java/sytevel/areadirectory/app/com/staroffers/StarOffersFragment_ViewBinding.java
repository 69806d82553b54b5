/*
 * Connects a StarOffersFragment's two view fields to views found by id in the inflated layout, and
 * clears them on unbind. ButterKnife.bind(this, view) in the fragment creates it with the fragment
 * as target.
 */
package sytevel.areadirectory.app.com.staroffers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class StarOffersFragment_ViewBinding implements Unbinder {
  private StarOffersFragment target;

  public StarOffersFragment_ViewBinding(StarOffersFragment target, View source) {
    this.target = target;

    // Throws with the quoted field description if the layout lacks this id, or if the found view
    // is not a RecyclerView.
    target.starOffersContainer = Utils.findRequiredViewAsType(source, R.id.star_offers_container, "field 'starOffersContainer'", RecyclerView.class);
    target.noOffersFoundLayout = Utils.findRequiredView(source, R.id.no_offers_found_layout, "field 'noOffersFoundLayout'");
  }

  @Override
  public void unbind() {
    StarOffersFragment target = this.target;
    // Since target is nulled on the first unbind, a second call fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starOffersContainer = null;
    target.noOffersFoundLayout = null;
  }
}
