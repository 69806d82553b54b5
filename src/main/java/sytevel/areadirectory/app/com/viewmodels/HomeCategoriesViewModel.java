/*
 * Holds the home screen's category list as LiveData taken from the HomeCategoriesRepository
 * singleton. init fetches it once, and addCategories asks the repository to load more. The view
 * model passes itself to the repository, so results can come back through
 * getMutableCategoriesLiveData.
 */
package sytevel.areadirectory.app.com.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import sytevel.areadirectory.app.com.http.CategoryModel;
import sytevel.areadirectory.app.com.repositories.HomeCategoriesRepository;

public class HomeCategoriesViewModel extends ViewModel {

    private HomeCategoriesRepository categoriesRepository;

    private MutableLiveData<List<CategoryModel>> mutableCategoriesLiveData;

    public LiveData<List<CategoryModel>> getCategoriesLiveData () {
        return mutableCategoriesLiveData;
    }

    /**
     * This method will be called to load
     * Categories from the repository
     */
    public void init () {
        // This guard makes init idempotent, so a fragment that is recreated reuses the LiveData
        // already held here.
        if (mutableCategoriesLiveData != null) {
            return;
        }
        categoriesRepository = HomeCategoriesRepository.getInstance ();
        // Passing this lets the repository reach the mutable LiveData later.
        mutableCategoriesLiveData = categoriesRepository.getCategories (this);
    }

    /**
     * This method will be called to load
     * more Categories through the repository
     */
    public void addCategories () {
        // Requires a prior init, since categoriesRepository is only assigned there.
        categoriesRepository.loadCategories (this);
    }

    public MutableLiveData<List<CategoryModel>> getMutableCategoriesLiveData () {
        return mutableCategoriesLiveData;
    }
}
