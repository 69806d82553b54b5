/*
 * Runs the main screen. A non-swipeable four-page pager is linked to a TabLayout, and a search
 * fragment and an image slider fragment declared in the layout are shown over it. onCreate binds
 * views, then init finds the layout fragments and any restored ProfileFragment, then setup hides
 * those fragments and wires the drawer, pager and tab listeners. The extraFragmentVisible flag
 * marks when the pager is hidden behind the search overlay; back presses and tab selections call
 * hideExtraFragments, which restores the search bar and the view with id temp for the current
 * page. The activity also receives its fragments' listener callbacks, and from them opens search,
 * the single listing screen, the profile page or an offer dialog.
 */
package sytevel.areadirectory.app.com.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import sytevel.areadirectory.app.com.HomeSlideOffersClickListener;
import sytevel.areadirectory.app.com.LocationSearchActivity;
import sytevel.areadirectory.app.com.PrefManager;
import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.SingleListingActivity;
import sytevel.areadirectory.app.com.customui.NonSwipeableViewPager;
import sytevel.areadirectory.app.com.customui.OnReviewSavedListener;
import sytevel.areadirectory.app.com.customui.ProfileDataUpdateListener;
import sytevel.areadirectory.app.com.customui.SingleOfferFragment;
import sytevel.areadirectory.app.com.home.HomeFragment;
import sytevel.areadirectory.app.com.home.adapters.CategoryItemClickListener;
import sytevel.areadirectory.app.com.home.adapters.SingleListingPageListener;
import sytevel.areadirectory.app.com.http.OffersModel;
import sytevel.areadirectory.app.com.main.tabs.ProfileFragment;
import sytevel.areadirectory.app.com.notifications.NotificationsFragment;
import sytevel.areadirectory.app.com.search.SearchFragment;
import sytevel.areadirectory.app.com.singlelisting.ImageSliderFragment;
import sytevel.areadirectory.app.com.staroffers.StarOffersFragment;
import sytevel.areadirectory.app.com.staroffers.adapters.OfferTitleClickListener;

public class HomeActivity extends AppCompatActivity implements MoreButtonListener, HomeSlideOffersClickListener,
        ProfileDataUpdateListener, CategoryItemClickListener, SingleListingPageListener, OnShowProfileClickListener,
        OfferTitleClickListener, OnReviewSavedListener {

    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * This is passed to startActivityForResult for LocationSearchActivity, and onActivityResult
     * matches it to read the "location_name" extra.
     */
    private static final int LOCATION_REQUEST_CODE = 101;
    /**
     * This is public. onRequestPermissionsResult reacts only to results carrying this code.
     */
    public static final int PERMISSION_REQUEST_CHECK_CODE = 102;

    @BindView(R.id.home_search_bar)
    LinearLayout searchBarLinearLayout;

    @BindView(R.id.toolbar_hamburger)
    ImageView hamburgerMenuImageView;

    @BindView(R.id.toolbar_location_shower)
    TextView locationShowerTextView;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.drawer_layout)
    DrawerLayout homeDrawerLayout;

    @BindView(R.id.home_view_pager)
    NonSwipeableViewPager homeViewPager;

    @BindView(R.id.home_tabs)
    TabLayout tabLayout;

    /**
     * Tab labels by tab position. setup reads indices 0 up to the tab count minus one, which is
     * four tabs from the adapter, so the array needs at least four entries.
     */
    @BindArray(R.array.home_tabs_name)
    String[] tabsNameArray;

    /**
     * These page fragments are created on first request by HomeFragmentAdapter.getItem and then
     * cached here, so the activity can call into them directly.
     */
    private StarOffersFragment starOffersFragment;
    private ProfileFragment profileFragment;
    private NotificationsFragment notificationsFragment;
    private HomeFragment homeFragment;
    private SearchFragment searchFragment;

    /**
     * This comes from the layout. setup hides it at start, and hideExtraFragments checks it before
     * anything else.
     */
    private ImageSliderFragment imageSliderFragment;

    /**
     * Indexed by tab position in the tab listener, so the order must match the pages of
     * HomeFragmentAdapter.getItem: 0 home, 1 star offers, 2 notifications, 3 profile. The array
     * also needs one entry per page.
     */
    private int[] inactiveTabIcons = {
            R.drawable.ic_tab_inactive_home,
            R.drawable.ic_tab_inactive_star_offers,
            R.drawable.ic_tab_inactive_bell,
            R.drawable.ic_tab_inactive_profile};

    private int[] activeTabIcons = {
            R.drawable.ic_tab_active_home,
            R.drawable.ic_tab_active_star_offers,
            R.drawable.ic_tab_active_bell,
            R.drawable.ic_tab_active_profile};

    /**
     * This is true while the search overlay hides the pager. showExtraFragment sets it and
     * hideExtraFragments clears it; onBackPressed uses it to decide between closing the overlay
     * and leaving.
     */
    private boolean extraFragmentVisible = false;

    private boolean searchClickedFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife.bind must fill the view fields before init and setup use
        // them, and init must find the layout fragments before setup hides them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        init();
        setup();
    }


    /**
     * A non-null view means the user tapped the search bar through the click binding, so search is
     * reset to all data. Internal callers pass null and then apply their own filter or reset
     * afterwards.
     */
    @OnClick(R.id.home_search_bar)
    public void showSearchFragment(View view) {
        getSupportFragmentManager().beginTransaction()
                .show(searchFragment).commit();
        if (view != null) {
            searchFragment.setSearchWithAllData();
        }
        showExtraFragment();
    }

    @Override
    public void onCategoryItemClick(String categoryName, String categoryId, boolean isParentCategory) {
        searchClickedFirstTime = false;

        // This shows the overlay without resetting it, then applies one filter. A parent category
        // narrows the subcategory list and any other category narrows the shop results.
        showSearchFragment(null);

        if (isParentCategory) {
            searchFragment.filterSubCategoryBasedOnParentCategory(categoryName, categoryId);
        } else {
            searchFragment.filterShopResultsBasedOnCategory(categoryName, categoryId);
        }
    }

    @OnClick(R.id.location_layout)
    void locationLayoutClicked(View view) {
        // The chosen location comes back through onActivityResult under LOCATION_REQUEST_CODE.
        startActivityForResult(new Intent(this, LocationSearchActivity.class), LOCATION_REQUEST_CODE);
    }

    /**
     * This hides the pager and the search bar but leaves the temp view as it is;
     * hideExtraFragments undoes all three changes.
     */
    private void showExtraFragment() {
        homeViewPager.setVisibility(View.GONE);
        searchBarLinearLayout.setVisibility(View.GONE);
        extraFragmentVisible = true;
    }


    private void setup() {
        // The fragments declared in the layout start out visible, so they are hidden first. This
        // relies on init having found both, or the hide call gets a null fragment.
        getSupportFragmentManager().beginTransaction()
                .hide(searchFragment)
                .hide(imageSliderFragment)
                .commit();
        hamburgerMenuImageView.setOnClickListener(view -> toggleNavigationView());
        // The label starts from the stored location name and is replaced in onActivityResult after
        // a new pick.
        locationShowerTextView.setText(PrefManager.getLocationName(this));
        // Opening the drawer rotates the hamburger icon by +180 degrees and closing rotates it by
        // -180, so one open and close cycle returns it to its starting angle.
        homeDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                positiveMenuAnimation();
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                negativeMenuAnimation();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The adapter is set before setupWithViewPager so the TabLayout builds its tabs from the
        // four pages. Those tabs must exist before the icon and label loop below runs.
        homeViewPager.setAdapter(new HomeFragmentAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(homeViewPager);
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 3 hides both the search bar and the temp view, page 2 hides only the search
                // bar, and pages 0 and 1 show both. hideExtraFragments repeats this same mapping.
                if (position == 3) {
                    searchBarLinearLayout.setVisibility(View.GONE);
                    hideActionBar();
                } else if (position == 2) {
                    searchBarLinearLayout.setVisibility(View.GONE);
                    showActionBar();
                } else {
                    searchBarLinearLayout.setVisibility(View.VISIBLE);
                    showActionBar();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab 0 starts with the active icon because the pager opens on page 0. The loop from index
        // 1 gives every other tab its inactive icon and its label.
        tabLayout.getTabAt(0).setIcon(activeTabIcons[0]);
        tabLayout.getTabAt(0).setText(tabsNameArray[0]);
        for (int index = 1; index < tabLayout.getTabCount(); index++) {
            tabLayout.getTabAt(index).setIcon(inactiveTabIcons[index]);
            tabLayout.getTabAt(index).setText(tabsNameArray[index]);
        }
        // Selecting any tab swaps in its active icon and also closes an open overlay. Closing goes
        // through hideExtraFragments, which sets visibility for the current page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setIcon(activeTabIcons[tab.getPosition()]);
                hideExtraFragments();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(inactiveTabIcons[tab.getPosition()]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showActionBar() {
        // "Action bar" here means the view with id temp; hideActionBar sets the same view to GONE.
        findViewById(R.id.temp).setVisibility(View.VISIBLE);
    }

    private void toggleNavigationView() {
        // isShown is true only when the navigation view and all its ancestors are visible, and
        // that decides between closing and opening the drawer.
        if (navigationView.isShown()) {
            homeDrawerLayout.closeDrawer(Gravity.START);
        } else {
            homeDrawerLayout.openDrawer(Gravity.START);
        }
    }

    private void init() {
        // These fragments are declared in the layout and found by id. If one is missing,
        // findFragmentById returns null and setup fails when it hides them.
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        imageSliderFragment = (ImageSliderFragment) getSupportFragmentManager().findFragmentById(R.id.image_slider_fragment);
        // After a recreation the pager takes back its restored pages without calling getItem.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only the profile fragment is recovered here, because onActivityResult and
            // onProfileUpdate call into it directly. After a recreation the other cached page
            // fields stay null.
            if (fragment instanceof ProfileFragment) {
                profileFragment = (ProfileFragment) fragment;
            }
        }
    }


    private void positiveMenuAnimation() {
        // The icon turns a half turn over 300 ms at constant speed. negativeMenuAnimation reverses
        // it by the same amount.
        hamburgerMenuImageView.animate().rotationBy(180).setDuration(300).setInterpolator(new LinearInterpolator()).start();
    }

    private void negativeMenuAnimation() {
        hamburgerMenuImageView.animate().rotationBy(-180).setDuration(300).setInterpolator(new LinearInterpolator()).start();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an overlay. The default behavior of finishing the activity runs only
        // when no overlay is marked visible.
        if (extraFragmentVisible) {
            hideExtraFragments();
        } else {
            super.onBackPressed();
        }
    }

    private void hideExtraFragments() {
        // A visible image slider is closed on its own. The temp view and the search bar are hidden
        // and the method returns early, leaving the search fragment, the flag and the pager
        // unchanged.
        if (imageSliderFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(imageSliderFragment).commit();
            findViewById(R.id.temp).setVisibility(View.GONE);
            searchBarLinearLayout.setVisibility(View.GONE);
            return;
        }
        // This restores the chrome for the current page. For example, on page 2 the temp view
        // becomes visible and the search bar stays gone, and on page 0 both are visible.
        if (homeViewPager.getCurrentItem() == 3) {
            findViewById(R.id.temp).setVisibility(View.GONE);
            searchBarLinearLayout.setVisibility(View.GONE);
        } else if (homeViewPager.getCurrentItem() == 2) {
            findViewById(R.id.temp).setVisibility(View.VISIBLE);
            searchBarLinearLayout.setVisibility(View.GONE);
        } else {
            findViewById(R.id.temp).setVisibility(View.VISIBLE);
            searchBarLinearLayout.setVisibility(View.VISIBLE);
        }
        // The search overlay is hidden, the flag is cleared and the pager is shown, undoing
        // showExtraFragment.
        getSupportFragmentManager().beginTransaction()
                .hide(searchFragment).commit();
        extraFragmentVisible = false;
        homeViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMoreButtonClicked() {
        // Passing null skips the reset inside showSearchFragment, so the reset is done explicitly
        // here. The result matches a tap on the search bar.
        showSearchFragment(null);
        searchFragment.setSearchWithAllData();
    }

    @Override
    public void onSlideOfferClicked(String offer) {
        // The offer text is not used; a slide click behaves the same as the more button.
        showSearchFragment(null);
        searchFragment.setSearchWithAllData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A location pick updates the toolbar label, and a profile image pick is forwarded to the
        // profile fragment when data is present. Any other result goes to super, where
        // FragmentActivity routes requests started by fragments back to them.
        if (requestCode == LOCATION_REQUEST_CODE && resultCode == RESULT_OK) {
            String locationName = data.getStringExtra("location_name");
            locationShowerTextView.setText(locationName);
        } else if (requestCode == ProfileFragment.PICK_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                profileFragment.handlePickImage(data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onProfileUpdate() {
        // This re-runs the profile fragment's setup so it redraws after its data changes. It
        // relies on profileFragment having been created or recovered.
        profileFragment.setup();
    }

    @Override
    public void onSingleListingClick(String singleListingUri) {
        // The listing URI is passed as the intent data of an explicit intent to
        // SingleListingActivity.
        Intent intent = new Intent(this, SingleListingActivity.class);
        intent.setData(Uri.parse(singleListingUri));
        startActivity(intent);
    }

    private void hideActionBar() {
        findViewById(R.id.temp).setVisibility(View.GONE);
    }

    /**
     * Supplies the four pager pages. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps the pages that
     * are not shown below the resumed state. getItem creates each fragment once, stores it in the
     * activity field, and returns the cached instance after that.
     */
    class HomeFragmentAdapter extends FragmentPagerAdapter {
        HomeFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    if (starOffersFragment == null) {
                        starOffersFragment = new StarOffersFragment();
                    }
                    return starOffersFragment;
                case 2:
                    if (notificationsFragment == null) {
                        notificationsFragment = new NotificationsFragment();
                    }
                    return notificationsFragment;
                case 3:
                    if (profileFragment == null) {
                        profileFragment = new ProfileFragment();
                    }
                    return profileFragment;
                case 0:
                // Any position outside 1 to 3 falls through to the home fragment.
                default:
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    return homeFragment;
            }
        }

        @Override
        public int getCount() {
            // This count must match the lengths of the icon arrays and the tab name array, because
            // the tab loop in setup indexes them by position.
            return 4;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == HomeActivity.PERMISSION_REQUEST_CHECK_CODE) {
            // Only the first grant result is checked. An empty array, as when the request is
            // cancelled, is treated as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "Calling Approved");
            } else {
                Log.e(TAG, "Call Permission denied");
                Toast.makeText(this, "You need to accept permission to use this feature.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showProfileClicked() {
        // The page is changed in code because the pager cannot be swiped. The drawer is closed so
        // the profile page is not covered.
        homeViewPager.setCurrentItem(3);
        homeDrawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void onStarOfferTitleClick(OffersModel offersModel) {
        // Eight offer fields are copied into the argument bundle under string keys. The fragment
        // is then shown as a dialog tagged "offer_detail_fragment" in the support fragment
        // manager.
        SingleOfferFragment singleOfferFragment = new SingleOfferFragment();
        Bundle args = new Bundle();
        args.putString("offer_title", offersModel.getTitle());
        args.putString("shop_name", offersModel.getShopName());
        args.putString("offer_desc", offersModel.getDescription());
        args.putString("shop_contact", offersModel.getContactNumber());
        args.putString("shop_whatsapp", offersModel.getWhatsAppNumber());
        args.putString("longitude", offersModel.getLongitude());
        args.putString("latitude", offersModel.getLatitude());
        args.putString("shop_id", offersModel.getShopId());
        singleOfferFragment.setArguments(args);
        singleOfferFragment.show(getSupportFragmentManager(), "offer_detail_fragment");
    }

    @Override
    public void onReviewSaved(float rating, String message) {

    }
}
