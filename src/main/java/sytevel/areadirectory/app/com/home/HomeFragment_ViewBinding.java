/*
 * Connects a HomeFragment to its inflated layout. The constructor resolves eight views by id into
 * the fragment's annotated fields and sets a click listener on the more button that calls
 * showMoreCategories. unbind reverses this by nulling those fields and detaching the listener, and
 * it can run only once per binding. The fragment may therefore use these fields only after this
 * binding is built and before it is unbound.
 */
package sytevel.areadirectory.app.com.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null exactly while the binding is active; unbind uses it to reject a second call.
     */
    private HomeFragment target;

    /**
     * Kept solely so unbind can remove the listener set in the constructor.
     */
    private View moreButtonView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of a different class, makes the required lookup throw, and the
        // quoted field name appears in the message.
        target.homeSliderViewPager = Utils.findRequiredViewAsType(source, R.id.home_slider_pager, "field 'homeSliderViewPager'", ViewPager.class);
        target.imageSliderLoadingBar = Utils.findRequiredViewAsType(source, R.id.home_image_slider_loading_bar, "field 'imageSliderLoadingBar'", LinearLayout.class);
        target.homeCategoriesContainer = Utils.findRequiredViewAsType(source, R.id.home_categories_container, "field 'homeCategoriesContainer'", RecyclerView.class);
        target.homeCategoriesLoadingBar = Utils.findRequiredViewAsType(source, R.id.home_categories_loading_bar, "field 'homeCategoriesLoadingBar'", LinearLayout.class);
        target.featuredListContainer = Utils.findRequiredViewAsType(source, R.id.home_featured_list_container, "field 'featuredListContainer'", RecyclerView.class);
        target.homeFeaturedListingLoadingBar = Utils.findRequiredViewAsType(source, R.id.home_featured_list_loading_bar, "field 'homeFeaturedListingLoadingBar'", LinearLayout.class);
        target.dotsContainerLayout = Utils.findRequiredViewAsType(source, R.id.dots_container, "field 'dotsContainerLayout'", LinearLayout.class);
        target.featuredListingTextView = Utils.findRequiredViewAsType(source, R.id.feature_listing_text_view, "field 'featuredListingTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_button, "method 'showMoreCategories'");
        moreButtonView = view;
        // The listener is debounced, so a burst of rapid taps does not call showMoreCategories
        // several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMoreCategories(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // target is read and cleared before any field is nulled, so a repeated call throws without
        // touching the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeSliderViewPager = null;
        target.imageSliderLoadingBar = null;
        target.homeCategoriesContainer = null;
        target.homeCategoriesLoadingBar = null;
        target.featuredListContainer = null;
        target.homeFeaturedListingLoadingBar = null;
        target.dotsContainerLayout = null;
        target.featuredListingTextView = null;
        moreButtonView.setOnClickListener(null);
        moreButtonView = null;
    }
}
