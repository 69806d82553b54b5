/*
 * Wires one suggestion row for ButterKnife: the constructor looks up the row's text view into the
 * holder and sends clicks on the row layout to the holder's locationItemClicked, and unbind undoes
 * both. A required id missing from the row layout makes the lookup throw.
 */
package sytevel.areadirectory.app.com;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocationSearchActivity$SuggestionsAdapter$Holder_ViewBinding implements Unbinder {
  private LocationSearchActivity.SuggestionsAdapter.Holder target;

  private View locationLayoutView;

  public LocationSearchActivity$SuggestionsAdapter$Holder_ViewBinding(final LocationSearchActivity.SuggestionsAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.locationSuggestionTextView = Utils.findRequiredViewAsType(source, R.id.location_suggestion_text, "field 'locationSuggestionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_layout, "method 'locationItemClicked'");
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationItemClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationSearchActivity.SuggestionsAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationSuggestionTextView = null;

    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
  }
}
