/*
 * Connects SearchFragment's annotated fields and its click handler to views found under a given
 * layout root, and undoes that in unbind. The constructor looks up each required view by id and
 * assigns it straight into the fragment's package-visible fields. It also installs a listener on
 * the search button that forwards to searchButtonClicked. unbind clears those fields and the
 * listener, so the fragment keeps no view references afterwards.
 */
package sytevel.areadirectory.app.com.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View searchButtonView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has the wrong type.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_fragment_edit_text, "field 'searchEditText'", EditText.class);
    target.searchCategoryResultsContainer = Utils.findRequiredViewAsType(source, R.id.search_fragment_category_results_container, "field 'searchCategoryResultsContainer'", RecyclerView.class);
    target.searchShopResultsContainer = Utils.findRequiredViewAsType(source, R.id.search_fragment_shop_results_container, "field 'searchShopResultsContainer'", RecyclerView.class);
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgressBar'", ProgressBar.class);
    // No type is requested because the field is a plain View.
    target.noResultFoundLayout = Utils.findRequiredView(source, R.id.no_result_found_layout, "field 'noResultFoundLayout'");
    view = Utils.findRequiredView(source, R.id.search_fragment_button, "method 'searchButtonClicked'");
    // Kept so unbind can remove the listener.
    searchButtonView = view;
    // The debouncing listener drops repeated clicks that arrive before the main thread runs again,
    // so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchButtonClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.searchCategoryResultsContainer = null;
    target.searchShopResultsContainer = null;
    target.searchProgressBar = null;
    target.noResultFoundLayout = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
