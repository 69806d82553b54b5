/*
 * Drives the search screen. The fragment binds its views, takes the activity-scoped
 * SearchViewModel and wires two RecyclerViews: one lists categories with nested sub-categories,
 * the other lists shops. User actions and the public entry points call the view model, show the
 * progress bar and choose which container is visible. LiveData observers registered in setup react
 * to new categories, loading state and shop results by refreshing adapters, switching containers
 * and hiding the bar. onCreateView must run before onActivityCreated, because setup uses the views
 * bound and the adapters built there.
 */
package sytevel.areadirectory.app.com.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.home.adapters.FeaturedListingAdapter;
import sytevel.areadirectory.app.com.search.adapters.SearchCategoryAdapter;
import sytevel.areadirectory.app.com.viewmodels.SearchViewModel;

public class SearchFragment extends Fragment {
    private static final String TAG = SearchFragment.class.getSimpleName();

    @BindView(R.id.search_fragment_edit_text)
    EditText searchEditText;
    @BindView(R.id.search_fragment_category_results_container)
    RecyclerView searchCategoryResultsContainer;
    @BindView(R.id.search_fragment_shop_results_container)
    RecyclerView searchShopResultsContainer;
    @BindView(R.id.search_progress)
    ProgressBar searchProgressBar;
    @BindView(R.id.no_result_found_layout)
    View noResultFoundLayout;

    /**
     * Shop results reuse the home screen's listing adapter, which init switches to its search
     * mode.
     */
    private FeaturedListingAdapter searchShopAdapter;
    /**
     * The shop observer clears this on its first call, so only later emissions change the layout.
     */
    private boolean firstTimeLoading = true;
    private SearchCategoryAdapter searchCategoryAdapter;
    private AppCompatActivity activity;
    private SearchViewModel searchViewModel;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must come before init and setup, since both read the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The host must be an AppCompatActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (AppCompatActivity) getActivity();
        // Scoping to the activity gives every fragment of that activity that asks for
        // SearchViewModel this same instance and its data.
        searchViewModel = ViewModelProviders.of(activity)
                .get(SearchViewModel.class);
        searchViewModel.init();
        // Each adapter keeps the list its LiveData holds right now. The observers only call
        // notifyDataSetChanged, so new results appear only when that same list instance is
        // updated.
        searchCategoryAdapter = new SearchCategoryAdapter(activity, searchViewModel.getCategoriesLiveData().getValue());
        searchShopAdapter = new FeaturedListingAdapter(activity, searchViewModel.getShops().getValue());
        searchShopAdapter.setForSearchFragment(true);
    }

    @OnClick(R.id.search_fragment_button)
    void searchButtonClicked(View view) {
        String searchString = searchEditText.getText().toString();
        // Blank searches are ignored
        if (!TextUtils.isEmpty(searchString)) {
            filterShopResultsBasedOnSearchString(searchString);
        }
    }

    /**
     * The bar is shown after the request is made; the isLoading or shop observer hides it again.
     */
    private void filterShopResultsBasedOnSearchString(String searchString) {
        searchViewModel.getDataAccordingToSearchString(searchString);
        startProgressBar();
    }

    /**
     * Returns to the full category list, hiding shops and the empty-result layout while the
     * categories load.
     */
    public void setSearchWithAllData() {
        startProgressBar();
        searchViewModel.getAllCategoryData();
        searchShopResultsContainer.setVisibility(View.GONE);
        searchCategoryResultsContainer.setVisibility(View.VISIBLE);
        noResultFoundLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the shop list for the category with categoryId. The empty-result layout is left as it
     * is until the shop observer decides.
     */
    public void filterShopResultsBasedOnCategory(String categoryName, String categoryId) {
        startProgressBar();
        searchViewModel.getShopsAccordingToCategory(categoryId);
        searchShopResultsContainer.setVisibility(View.VISIBLE);
        searchCategoryResultsContainer.setVisibility(View.GONE);
    }

    /**
     * Narrows the category list to one parent category, hiding shops and the empty-result layout.
     */
    public void filterSubCategoryBasedOnParentCategory(String parentCategoryName, String parentCategoryId) {
        startProgressBar();
        searchViewModel.getSingleCategoryData(parentCategoryId);
        searchShopResultsContainer.setVisibility(View.GONE);
        searchCategoryResultsContainer.setVisibility(View.VISIBLE);
        noResultFoundLayout.setVisibility(View.GONE);
    }

    public void clearSearchData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setup();
    }

    private void setup() {
        // Observers tied to the view lifecycle are removed when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        searchViewModel.getCategoriesLiveData().observe(getViewLifecycleOwner(), categories -> {
            searchCategoryAdapter.notifyDataSetChanged();
            stopProgressBar();
        });
        // While loading, the bar is shown and nothing else changes. When loading ends, the bar is
        // hidden whether or not results arrived.
        searchViewModel.isLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                startProgressBar();
                return;
            }
            stopProgressBar();
            handleAfterLoadingProcessWithNoResults();
        });

        searchViewModel.getShops().observe(getViewLifecycleOwner(), shops -> {
            // The first emission is the initial value, not a search result
            if (firstTimeLoading) {
                firstTimeLoading = false;
                return;
            }
            // Example: a search returning three shops shows the shop list, and one returning an
            // empty list shows the no-result layout instead. Either way the category list is
            // hidden.
            if (shops.size() > 0) {
                searchShopAdapter.notifyDataSetChanged();
                searchCategoryResultsContainer.setVisibility(View.GONE);
                searchShopResultsContainer.setVisibility(View.VISIBLE);
                noResultFoundLayout.setVisibility(View.GONE);
            } else {
                searchCategoryResultsContainer.setVisibility(View.GONE);
                searchShopResultsContainer.setVisibility(View.GONE);
                searchShopAdapter.notifyDataSetChanged();
                noResultFoundLayout.setVisibility(View.VISIBLE);
            }
            stopProgressBar();
        });

        // Both lists use vertical linear layouts in normal order.
        searchCategoryResultsContainer.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        searchCategoryResultsContainer.setAdapter(searchCategoryAdapter);
        searchShopResultsContainer.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        searchShopResultsContainer.setAdapter(searchShopAdapter);
    }

    private void handleAfterLoadingProcessWithNoResults() {
        searchViewModel.getShops();
    }

    private void startProgressBar() {
        searchProgressBar.setVisibility(View.VISIBLE);
    }

    private void stopProgressBar() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so content does not
        // shift when loading starts or stops.
        searchProgressBar.setVisibility(View.INVISIBLE);
    }
}
