/*
 * Drives HomeActivity under Robolectric after writing an area name and coordinates to preferences
 * and to Constants, and waits for the slider, category and featured loading bars to go before any
 * check. Tests read the home tab's slider, category and featured lists, open the search fragment
 * from the search bar, the more button or a category, and check both the rows shown and the
 * parameters api recorded for each request. awaitSearch must come right after a step that starts a
 * search, since it first asserts that the search progress bar is visible.
 */
package sytevel.areadirectory.app.com.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import sytevel.areadirectory.app.com.Constants;
import sytevel.areadirectory.app.com.Host;
import sytevel.areadirectory.app.com.PrefManager;
import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.SingleListingActivity;
import sytevel.areadirectory.app.com.search.SearchFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends Host {
    /**
     * Replaced by each openHome call.
     */
    private HomeActivity home;

    private void openHome() {
        openHome("Green Park", "22.581", "88.412");
    }

    private void openHome(String area, String latitude, String longitude) {
        Context c = RuntimeEnvironment.getApplication();
        // Preferences and Constants are both set before the activity is built, since it reads the
        // location when it is created.
        PrefManager.setLocationName(c, area);
        PrefManager.setLocationLatitude(c, latitude);
        PrefManager.setLocationLongitude(c, longitude);
        Constants.latitude = latitude; // as SplashScreenActivity copies them from the prefs
        Constants.longitude = longitude;
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(c, HomeActivity.class)).setup().get();
        // Moving the main looper clock forward releases the delayed featured request; waitUntil
        // then waits until all three loading bars are GONE.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500)); // the featured list's start delay
        waitUntil(() -> gone(R.id.home_image_slider_loading_bar) && gone(R.id.home_categories_loading_bar)
                && gone(R.id.home_featured_list_loading_bar));
    }

    private boolean gone(int id) {
        return home.findViewById(id).getVisibility() == View.GONE;
    }

    private RecyclerView list(int id) {
        return home.findViewById(id);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int icon(TabLayout tabs, int index) {
        // Compares the drawable resource the icon was created from, so tab icons are checked by
        // resource id.
        return shadowOf(tabs.getTabAt(index).getIcon()).getCreatedFromResId();
    }

    private View searchProgress() {
        return home.findViewById(R.id.search_progress);
    }

    // runs after a search step: waits for the stand-in's reply to stop the progress bar
    private void awaitSearch() {
        // Asserting VISIBLE first makes a step that started no search fail at once instead of
        // passing the wait.
        assertEquals(View.VISIBLE, searchProgress().getVisibility());
        waitUntil(() -> searchProgress().getVisibility() != View.VISIBLE);
    }

    private boolean searchShown() {
        // The search fragment stays attached and is only hidden or shown, so isHidden tells
        // whether search is on screen.
        SearchFragment f = (SearchFragment) home.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        return !f.isHidden();
    }

    @Test
    public void homeTabShowsAreaOffersCategoriesAndFeaturedShopsAndSwapsTabIcons() {
        openHome();
        assertEquals("Green Park", ((TextView) home.findViewById(R.id.toolbar_location_shower)).getText().toString());
        // four active offers, two of them with the same image
        assertEquals(3, ((ViewPager) home.findViewById(R.id.home_slider_pager)).getAdapter().getCount());
        RecyclerView categories = list(R.id.home_categories_container);
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("Food & Dining", text(categories.getChildAt(0), R.id.category_name));

        // lastRequest gives the parameters of the latest call to that path, here sent with the
        // default latitude and required_featured 1.
        assertEquals("22.581", api.lastRequest("shop/shopApi/get").get("latitude"));
        assertEquals("1", api.lastRequest("shop/shopApi/get").get("required_featured"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.feature_listing_text_view).getVisibility());
        RecyclerView featured = list(R.id.home_featured_list_container);
        assertEquals(5, featured.getAdapter().getItemCount());
        assertEquals("Spice Route Restaurant", text(featured.getChildAt(0), R.id.featured_shop_name));
        // Tapping the first featured row starts SingleListingActivity with the shop id "1" as the
        // intent's data.
        featured.getChildAt(0).performClick();
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals(SingleListingActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getDataString());

        TabLayout tabs = home.findViewById(R.id.home_tabs);
        assertEquals(4, tabs.getTabCount());
        String[] names = {"Home", "Star offers", "Notifications", "Profile"};
        int[] inactive = {R.drawable.ic_tab_inactive_home, R.drawable.ic_tab_inactive_star_offers,
                R.drawable.ic_tab_inactive_bell, R.drawable.ic_tab_inactive_profile};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
            // Only tab 0 starts with its active icon; tapping tab 1 swaps it to active and turns
            // Home's icon back to inactive.
            assertEquals(i == 0 ? R.drawable.ic_tab_active_home : inactive[i], icon(tabs, i));
        }
        tabs.getTabAt(1).view.performClick();
        assertEquals(R.drawable.ic_tab_active_star_offers, icon(tabs, 1));
        assertEquals(R.drawable.ic_tab_inactive_home, icon(tabs, 0));
    }

    @Test
    public void anAreaWithNoFeaturedShopNearHidesTheFeaturedSection() {
        // Coordinates with no featured shop near leave the adapter set but empty, and the featured
        // header is hidden.
        openHome("Far Hills", "23.35", "88.95");
        assertEquals("23.35", api.lastRequest("shop/shopApi/get").get("latitude"));
        assertEquals(View.GONE, home.findViewById(R.id.feature_listing_text_view).getVisibility());
        assertEquals(0, list(R.id.home_featured_list_container).getAdapter().getItemCount());
    }

    @Test
    public void searchBarAndMoreShowAllCategoriesAndWordsFindShopsOrNoResult() {
        openHome();
        home.findViewById(R.id.home_search_bar).performClick();
        awaitSearch();
        assertTrue(searchShown());
        assertEquals(View.GONE, home.findViewById(R.id.home_view_pager).getVisibility());
        // The category request carries required_child 1, and each category row then holds a nested
        // list of its children, 3 under Food & Dining.
        assertEquals("1", api.lastRequest("categories/categoryApi/get").get("required_child"));
        RecyclerView categories = list(R.id.search_fragment_category_results_container);
        assertEquals(4, categories.getAdapter().getItemCount());
        View food = categories.getChildAt(0);
        assertEquals("Food & Dining", text(food, R.id.search_sub_category_text_view));
        assertEquals(3, ((RecyclerView) food.findViewById(R.id.search_sub_categories_container)).getAdapter().getItemCount());

        EditText word = home.findViewById(R.id.search_fragment_edit_text);
        word.setText("biryani");
        home.findViewById(R.id.search_fragment_button).performClick();
        awaitSearch();
        // The typed word is sent as search_string; one match shows the shop list and hides the
        // categories.
        assertEquals("biryani", api.lastRequest("shop/shopApi/get").get("search_string"));
        RecyclerView shops = list(R.id.search_fragment_shop_results_container);
        assertEquals(View.VISIBLE, shops.getVisibility());
        assertEquals(1, shops.getAdapter().getItemCount());
        assertEquals(View.GONE, categories.getVisibility());

        // A word with no match shows the no-result layout and hides the shop list.
        word.setText("zzz");
        home.findViewById(R.id.search_fragment_button).performClick();
        awaitSearch();
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_result_found_layout).getVisibility());
        assertEquals(View.GONE, shops.getVisibility());

        // Back hides the search fragment and restores the pager and the search bar without
        // finishing the activity.
        home.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(searchShown());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_view_pager).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_search_bar).getVisibility());

        // More reopens search with the full category list and clears the no-result layout left by
        // the earlier search.
        home.findViewById(R.id.more_button).performClick();
        awaitSearch();
        assertTrue(searchShown());
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.no_result_found_layout).getVisibility());
        assertEquals(4, categories.getAdapter().getItemCount());
    }

    @Test
    public void homeCategoryShowsItsChildrenAndAChildShowsItsShopsUntilATabIsSelected() {
        openHome();
        // Tapping the first home category requests that category by id in the path, and search
        // then shows only it with its 3 children.
        list(R.id.home_categories_container).getChildAt(0).performClick();
        awaitSearch();
        assertTrue(searchShown());
        assertNotNull(api.lastRequest("categories/categoryApi/get/1"));
        RecyclerView categories = list(R.id.search_fragment_category_results_container);
        assertEquals(1, categories.getAdapter().getItemCount());
        // Idling lets the nested child list lay out its rows before getChildAt reads them.
        shadowOf(getMainLooper()).idle();
        View food = categories.getChildAt(0);
        assertEquals("Food & Dining", text(food, R.id.search_sub_category_text_view));
        RecyclerView children = food.findViewById(R.id.search_sub_categories_container);
        assertEquals(3, children.getAdapter().getItemCount());
        View cafes = children.getChildAt(2);
        assertEquals("Cafes", text(cafes, R.id.sub_category_text_view));

        // Tapping Cafes sends its id as category_ids[] and shows its 2 shops.
        cafes.performClick();
        awaitSearch();
        assertEquals("13", api.lastRequest("shop/shopApi/get").get("category_ids[]"));
        RecyclerView shops = list(R.id.search_fragment_shop_results_container);
        assertEquals(View.VISIBLE, shops.getVisibility());
        assertEquals(2, shops.getAdapter().getItemCount());

        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(2).view.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(searchShown());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_view_pager).getVisibility());
    }
}
