package sytevel.areadirectory.app.com.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import sytevel.areadirectory.app.com.http.CategoryModel;
import sytevel.areadirectory.app.com.http.ShopModel;
import sytevel.areadirectory.app.com.repositories.SearchRepository;

/**
 * Holds the search categories, the matching shops and a loading flag.
 */
public class SearchViewModel extends ViewModel {

    private SearchRepository searchRepository;

    private MutableLiveData<List<CategoryModel>> mutableCategoriesLiveData;

    private MutableLiveData<List<ShopModel>> mutableShopsLiveData;

    private MutableLiveData<Boolean> loadingMutable;

    public LiveData<List<CategoryModel>> getCategoriesLiveData () {
        return mutableCategoriesLiveData;
    }

    /**
     * This method will be called to load
     * Search data from the repository
     */
    public void init () {
        // Only the categories field is checked, so once init has run a repeat call changes
        // nothing.
        if (mutableCategoriesLiveData != null) {
            return;
        }

        if (mutableShopsLiveData == null) {
            mutableShopsLiveData = new MutableLiveData<> ();
        }

        searchRepository = SearchRepository.getInstance ();
        // All three LiveData objects come from the repository; the request methods below pass this
        // view model to it.
        mutableCategoriesLiveData = searchRepository.getSearchCategories ();
        loadingMutable = searchRepository.isLoading ();
        mutableShopsLiveData = searchRepository.getShopData ();
    }

    public MutableLiveData<List<CategoryModel>> getMutableSearchItemList () {
        return mutableCategoriesLiveData;
    }

    /**
     * This method will be called to get the data of
     * a particular search category
     */
    public void getSingleCategoryData (String categoryId) {
        // Get Search Data
        searchRepository.getSingleCategoryData (this, categoryId);
    }

    /**
     * This method will be called to get the data of all categories
     */
    public void getAllCategoryData () {
        // Get Search Data
        searchRepository.getAllCategoriesData (this);
    }

    /**
     * This method will be called to get the data matching a search string
     */
    public void getDataAccordingToSearchString (String searchString) {
        // init must run first, because every request method uses the repository set there.
        searchRepository.getDataAccordingToSearchString (this, searchString);
    }

    public MutableLiveData<List<ShopModel>> getMutableShops () {
        return mutableShopsLiveData;
    }

    /**
     * The same object as getMutableShops, read-only.
     */
    public LiveData<List<ShopModel>> getShops () {
        return mutableShopsLiveData;
    }

    public void getShopsAccordingToCategory (String categoryId) {
        searchRepository.getShopsAccordingToCategory (this, categoryId);
    }

    /**
     * Returns null until init runs.
     */
    public LiveData<Boolean> isLoading () {
        return loadingMutable;
    }

    public MutableLiveData<Boolean> getMutableLoadingVar () {
        return loadingMutable;
    }
}
