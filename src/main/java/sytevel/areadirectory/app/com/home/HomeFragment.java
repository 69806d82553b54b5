/*
 * Builds the home screen from three ViewModel-backed lists: an image slider, a category grid and a
 * featured listing. init obtains the view models, calls their init, and builds each adapter around
 * the list the matching LiveData holds at that moment. setup then registers observers that hide
 * loading bars and refresh adapters when data arrives, and attaches layout managers and adapters
 * to the views. init must run before setup, and both must run after ButterKnife has bound the
 * views, because setup uses the view models, the adapters and the bound fields.
 */
package sytevel.areadirectory.app.com.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.customui.CustomGridLayoutManager;
import sytevel.areadirectory.app.com.customui.CustomLinearLayoutManager;
import sytevel.areadirectory.app.com.home.adapters.CategoriesAdapter;
import sytevel.areadirectory.app.com.home.adapters.FeaturedListingAdapter;
import sytevel.areadirectory.app.com.http.CategoryModel;
import sytevel.areadirectory.app.com.http.ShopModel;
import sytevel.areadirectory.app.com.main.MoreButtonListener;
import sytevel.areadirectory.app.com.models.HomeSlideImageModel;
import sytevel.areadirectory.app.com.viewmodels.HomeCategoriesViewModel;
import sytevel.areadirectory.app.com.viewmodels.HomeFeaturedListViewModel;
import sytevel.areadirectory.app.com.viewmodels.HomeImageSliderViewModel;

public class HomeFragment extends Fragment {
    private static final String TAG = HomeFragment.class.getSimpleName();
    private AppCompatActivity activity;
    private HomeImageSliderViewModel homeSlideModelListViewModel;
    private HomeFeaturedListViewModel homeFeaturedListViewModel;
    private HomeCategoriesViewModel homeCategoriesViewModel;
    private HomeSliderPagerAdapter homeSliderAdapter;
    private CategoriesAdapter categoriesAdapter;
    private FeaturedListingAdapter featuredListingAdapter;
    private CustomLinearLayoutManager customLinearLayoutManager;
    private CustomGridLayoutManager customGridLayoutManager;
    private ScrollView mainView;
    /**
     * Used by the featured-list observer to skip its first call; it starts true once per fragment
     * instance and is not reset when onCreateView runs again.
     */
    private boolean firstTimeLoading = true;
    @BindView(R.id.home_slider_pager)
    ViewPager homeSliderViewPager;
    @BindView(R.id.home_image_slider_loading_bar)
    LinearLayout imageSliderLoadingBar;
    @BindView(R.id.home_categories_container)
    RecyclerView homeCategoriesContainer;
    @BindView(R.id.home_categories_loading_bar)
    LinearLayout homeCategoriesLoadingBar;
    @BindView(R.id.home_featured_list_container)
    RecyclerView featuredListContainer;
    @BindView(R.id.home_featured_list_loading_bar)
    LinearLayout homeFeaturedListingLoadingBar;
    @BindView(R.id.dots_container)
    LinearLayout dotsContainerLayout;
    @BindView(R.id.feature_listing_text_view)
    TextView featuredListingTextView;

    /**
     * The hosting activity must implement MoreButtonListener, otherwise the cast throws
     * ClassCastException on the first tap.
     */
    @OnClick(R.id.more_button)
    void showMoreCategories(View view) {
        ((MoreButtonListener) this.activity).onMoreButtonClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, root);
        // The layout's root must be a ScrollView for this cast to succeed; onResume uses this
        // reference to reset the scroll position.
        this.mainView = (ScrollView) root;
        this.init();
        this.setup();
        return root;
    }

    private void setup() {

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed, and
        // each onCreateView adds a fresh set instead of piling them up on the fragment.
        homeCategoriesViewModel.getCategoriesLiveData().observe(getViewLifecycleOwner(), new Observer<List<CategoryModel>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(List<CategoryModel> categoryModels) {
                // An empty list leaves the categories loading bar visible; only a non-empty list
                // hides it and redraws the grid.
                if (categoryModels.size() > 0) {
                    homeCategoriesLoadingBar.setVisibility(View.GONE);
                    categoriesAdapter.notifyDataSetChanged();
                }
            }
        });

        homeFeaturedListViewModel.getFeaturedListingLiveData().observe(getViewLifecycleOwner(), new Observer<List<ShopModel>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(List<ShopModel> featuredListingModels) {
                // The first emission is the initial value, not loaded data
                if (firstTimeLoading) {
                    firstTimeLoading = false;
                } else {
                    // Unlike the categories, an empty featured list counts as a final answer, so
                    // the loading bar and the section title are both hidden.
                    if (featuredListingModels.size() > 0) {
                        homeFeaturedListingLoadingBar.setVisibility(View.GONE);
                        featuredListingAdapter.notifyDataSetChanged();
                        featuredListingTextView.setVisibility(View.VISIBLE);
                    } else {
                        featuredListingTextView.setVisibility(View.GONE);
                        homeFeaturedListingLoadingBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        homeSlideModelListViewModel.getSlideModel().observe(getViewLifecycleOwner(), new Observer<List<HomeSlideImageModel>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(List<HomeSlideImageModel> homeSlideImageModels) {
                if (homeSlideImageModels.size() > 0) {
                    imageSliderLoadingBar.setVisibility(View.GONE);
                    // removeDuplicates rewrites the LiveData's own list before the adapter is
                    // notified, so the pager redraws from the deduplicated contents.
                    removeDuplicates(homeSlideImageModels);
                    homeSliderAdapter.notifyDataSetChanged();


                }
            }
        });
        customLinearLayoutManager.setScrollVertically(false);
        customLinearLayoutManager.setScrollHorizontally(false);
        featuredListContainer.setLayoutManager(customLinearLayoutManager);
        featuredListContainer.setAdapter(featuredListingAdapter);
        customGridLayoutManager.setScrollVertically(false);
        customGridLayoutManager.setScrollHorizontally(false);
        homeCategoriesContainer.setLayoutManager(customGridLayoutManager);
        homeCategoriesContainer.setAdapter(categoriesAdapter);

        homeSliderViewPager.setAdapter(homeSliderAdapter);
    }

    /**
     * Drops repeated slides but keeps the order in which each slide first appears, using
     * HomeSlideImageModel's own equality; for example [A, B, A] becomes [A, B].
     */
    private void removeDuplicates(List<HomeSlideImageModel> models) {
        LinkedHashSet linkedHashSet = new LinkedHashSet<>(models);
        // The copy must be made before the clear, because LiveData hands observers its current
        // value, so models is the same object that the next line empties.
        List<HomeSlideImageModel> modelList = new ArrayList<>(linkedHashSet);
        // Changing the held list in place keeps the slider adapter's reference valid and posts no
        // new LiveData value, so this observer is not triggered again.
        homeSlideModelListViewModel.getSlideModel().getValue().clear();
        homeSlideModelListViewModel.getSlideModel().getValue().addAll(modelList);
    }

    private void init() {
        this.activity = (AppCompatActivity) this.getActivity();
        // ViewModelProviders.of(this) scopes each view model to this fragment, so a recreated view
        // gets the same instances back; their init still runs on every onCreateView.
        homeCategoriesViewModel = ViewModelProviders.of(this).
                get(HomeCategoriesViewModel.class);
        homeCategoriesViewModel.init();

        homeFeaturedListViewModel = ViewModelProviders.of(this).
                get(HomeFeaturedListViewModel.class);
        homeFeaturedListViewModel.init();

        homeSlideModelListViewModel = ViewModelProviders.of(this).
                get(HomeImageSliderViewModel.class);
        homeSlideModelListViewModel.init();

        customLinearLayoutManager = new CustomLinearLayoutManager(this.getActivity()
                , CustomLinearLayoutManager.VERTICAL, false);


        customGridLayoutManager = new CustomGridLayoutManager(this.getActivity(), 4);

        // Each adapter keeps the list object returned by getValue() here. If a view model later
        // posts a different list object, the adapter will not see it, and notifyDataSetChanged
        // only shows changes made to these same lists.
        featuredListingAdapter = new FeaturedListingAdapter(this.activity,
                homeFeaturedListViewModel.getFeaturedListingLiveData().getValue());
        categoriesAdapter = new CategoriesAdapter(this.activity, homeCategoriesViewModel.getCategoriesLiveData().getValue());
        homeSliderAdapter = new HomeSliderPagerAdapter(this.activity, homeSlideModelListViewModel.getSlideModel().getValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground scrolls the home screen back to the top.
        if (mainView != null)
            mainView.scrollTo(0, 0);
    }


}
