/*
 * Connects HomeActivity to its layout. It finds each required view by id, casts it to the field's
 * type and assigns it to the activity's package-visible fields. It attaches debounced click
 * listeners that call showSearchFragment and locationLayoutClicked, and loads the tab name array
 * from resources. unbind clears the view fields and detaches both listeners, and it may run only
 * once per binding.
 */
package sytevel.areadirectory.app.com.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.customui.NonSwipeableViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View searchBarView;

  private View locationLayoutView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The window's decor view is used as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description text goes into the
    // exception thrown when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.home_search_bar, "field 'searchBarLinearLayout' and method 'showSearchFragment'");
    target.searchBarLinearLayout = Utils.castView(view, R.id.home_search_bar, "field 'searchBarLinearLayout'", LinearLayout.class);
    // The clickable views are kept so unbind can detach their listeners later.
    searchBarView = view;
    // The debouncing listener ignores clicks that arrive before the previous click's reset has
    // run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is passed on as non-null, which is how showSearchFragment knows to reset
        // search to all data.
        target.showSearchFragment(clickedView);
      }
    });
    target.hamburgerMenuImageView = Utils.findRequiredViewAsType(source, R.id.toolbar_hamburger, "field 'hamburgerMenuImageView'", ImageView.class);
    target.locationShowerTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_location_shower, "field 'locationShowerTextView'", TextView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.homeDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'homeDrawerLayout'", DrawerLayout.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'homeViewPager'", NonSwipeableViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.location_layout, "method 'locationLayoutClicked'");
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.locationLayoutClicked(clickedView);
      }
    });
    // The tab names come from resources rather than from a view, so unbind leaves this field set.
    target.tabsNameArray = source.getContext().getResources().getStringArray(R.array.home_tabs_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // The target is set to null here, so a second call to unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBarLinearLayout = null;
    target.hamburgerMenuImageView = null;
    target.locationShowerTextView = null;
    target.navigationView = null;
    target.homeDrawerLayout = null;
    target.homeViewPager = null;
    target.tabLayout = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
  }
}
