/*
 * Connects LocationSearchActivity's views for ButterKnife: it fills the three view fields, routes
 * clicks on the current-location button to onGetCurrentLocationClicked, and forwards each text
 * change in the search box to locationNameChangeWatcher. unbind reverses all of it, nulling the
 * fields, removing the click listener and detaching the text watcher so the activity's handlers
 * stop being called.
 */
package sytevel.areadirectory.app.com;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  private View currentLocationButtonView;

  private TextWatcher locationSearchTextWatcher;

  private View locationSearchView;

  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    // The one-argument form binds against the window's decor view, so each id is looked up across
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
    this.target = target;

    View view;
    target.locationProgressBar = Utils.findRequiredViewAsType(source, R.id.location_progress_bar, "field 'locationProgressBar'", ProgressBar.class);
    target.suggestionContainer = Utils.findRequiredViewAsType(source, R.id.suggestion_recycler_view, "field 'suggestionContainer'", RecyclerView.class);
    target.noLocationFoundLayout = Utils.findRequiredViewAsType(source, R.id.no_location_found_layout, "field 'noLocationFoundLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.current_location_button, "method 'onGetCurrentLocationClicked'");
    currentLocationButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap starts one location
    // fix rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCurrentLocationClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_search, "method 'locationNameChangeWatcher'");
    locationSearchView = view;
    // Only onTextChanged forwards; it fires on every edit, including clearing the box, which
    // locationNameChangeWatcher handles as its empty case.
    locationSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.locationNameChangeWatcher(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(locationSearchTextWatcher);
  }

  @Override
  public void unbind() {
    LocationSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationProgressBar = null;
    target.suggestionContainer = null;
    target.noLocationFoundLayout = null;

    currentLocationButtonView.setOnClickListener(null);
    currentLocationButtonView = null;
    ((TextView) locationSearchView).removeTextChangedListener(locationSearchTextWatcher);
    locationSearchTextWatcher = null;
    locationSearchView = null;
  }
}
