/*
 * Loads home-page categories from the server for a view model, through one shared instance. A
 * getCategories call empties the shared category list, starts the request, and returns a fresh
 * LiveData wrapping that list. When the reply arrives, its categories are appended to whatever
 * list the view model's LiveData holds at that moment, and that list is posted again.
 */
package sytevel.areadirectory.app.com.repositories;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.CategoriesResponse;
import sytevel.areadirectory.app.com.http.CategoryModel;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.viewmodels.HomeCategoriesViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCategoriesRepository {
    private static final String TAG = HomeCategoriesRepository.class.getSimpleName();

    /**
     * Created on first use and reused afterwards, so each later getCategories call empties the
     * list handed out by earlier calls.
     */
    private List<CategoryModel> categoryDataModelList;
    private static HomeCategoriesRepository instance = null;

    private HomeCategoriesRepository() {}

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static HomeCategoriesRepository getInstance() {
        if (instance == null) {
            instance = new HomeCategoriesRepository();
        }

        return instance;
    }

    public MutableLiveData<List<CategoryModel>> getCategories(HomeCategoriesViewModel viewModel) {
        init(viewModel);
        MutableLiveData<List<CategoryModel>> categories = new MutableLiveData<>();
        categories.setValue(categoryDataModelList);
        return categories;
    }

    private void init(HomeCategoriesViewModel viewModel) {
        if (categoryDataModelList == null) {
            categoryDataModelList = new ArrayList<>();

        } else {
            categoryDataModelList.clear();
        }

        loadCategories(viewModel);
    }

    public void loadCategories(final HomeCategoriesViewModel viewModel) {
        Api.getInstance()
                .create(Methods.class)
                .getCategories(
                        0, 0, 1, 0, null, 0, 0
                ).enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                try {
                    // A null nested response or any other failure while reading the body throws
                    // inside this try and is only printed, so nothing is posted.
                    if (response.body() != null && response.body().isSuccess() && response.body().getCategoryNestedResponse().getCategories() != null) {
                        List<CategoryModel> models = viewModel.getMutableCategoriesLiveData().getValue();
                        // If the view model's LiveData has no value yet, the fetched categories
                        // are dropped.
                        if (models != null) {
                            models.addAll(response.body().getCategoryNestedResponse().getCategories());
                            viewModel.getMutableCategoriesLiveData().postValue(models);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                Log.e(TAG, String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

}
