/*
 * Singleton that runs the search screen's Retrofit requests and writes their results into the
 * lists held by a SearchViewModel. Each fetch posts true to the view model's loading flag and then
 * enqueues its call. The callback takes the view model's current list, clears it, refills it in
 * place and posts that same list object back. On network failure the fetch only posts false to the
 * loading flag. getSearchCategories, getShopData and isLoading wrap this repository's own fields,
 * which are separate from the view model's lists that the fetches fill.
 */
package sytevel.areadirectory.app.com.repositories;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sytevel.areadirectory.app.com.Constants;
import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.CategoriesResponse;
import sytevel.areadirectory.app.com.http.CategoryModel;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.http.ShopModel;
import sytevel.areadirectory.app.com.http.ShopResponse;
import sytevel.areadirectory.app.com.http.SingleCategoriesResponse;
import sytevel.areadirectory.app.com.viewmodels.SearchViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchRepository {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static SearchRepository instance;
    private List<CategoryModel> categoryDataModels;
    private List<ShopModel> shopDataModels;
    /**
     * Read only by isLoading(); no method here changes it.
     */
    private Boolean loading = false;

    public static SearchRepository getInstance() {
        if (instance == null)
            instance = new SearchRepository();
        return instance;
    }

    private SearchRepository() {
        init();
    }

    /**
     * Returns a new LiveData on every call, whose value is the repository's own list object rather
     * than a copy.
     */
    public MutableLiveData<List<CategoryModel>> getSearchCategories() {
        MutableLiveData<List<CategoryModel>> data = new MutableLiveData<>();
        data.setValue(categoryDataModels);
        return data;
    }

    /**
     * Creates each list only when it is still null; it runs once, from the constructor.
     */
    private void init() {
        if (categoryDataModels == null)
            categoryDataModels = new ArrayList<>();
        if (shopDataModels == null)
            shopDataModels = new ArrayList<>();

    }

    /**
     * Replaces the view model's category list with the single category whose id is catId.
     */
    public void getSingleCategoryData(final SearchViewModel searchViewModel, String catId) {
        final MutableLiveData<Boolean> isLoading = searchViewModel.getMutableLoadingVar();
        isLoading.postValue(true);

        Api.getInstance().create(Methods.class).getSingleCategories(catId, 1)
                .enqueue(new Callback<SingleCategoriesResponse>() {
                    @Override
                    public void onResponse(Call<SingleCategoriesResponse> call, Response<SingleCategoriesResponse> response) {
                        try {
                            // If the view model holds no list, nothing is cleared or posted, but
                            // loading still ends.
                            List<CategoryModel> categoryModels = searchViewModel.getMutableSearchItemList().getValue();
                            if (categoryModels != null) {
                                // The list is cleared before the body is checked, so an empty or
                                // unsuccessful reply leaves the list empty without posting it.
                                categoryModels.clear();
                                if (response.body() != null && response.body().isSuccess() && response.body().getCategoryNestedResponse() != null) {
                                    categoryModels.add(response.body().getCategoryNestedResponse());
                                    // postValue hands the same list back, so observers are
                                    // notified even though the list object itself is unchanged.
                                    searchViewModel.getMutableSearchItemList().postValue(categoryModels);
                                }
                            }
                            isLoading.postValue(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SingleCategoriesResponse> call, Throwable t) {
                        // A network failure leaves the current list untouched and only ends
                        // loading.
                        isLoading.postValue(false);
                    }
                });
    }

    /**
     * Fills the view model's category list with every category the categories call returns, using
     * fixed request arguments.
     */
    public void getAllCategoriesData(final SearchViewModel searchViewModel) {
        final MutableLiveData<Boolean> isLoading = searchViewModel.getMutableLoadingVar();
        isLoading.postValue(true);
        Api.getInstance().create(Methods.class).getCategories(0, 0, 1, 1, null, 0, 1).enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                try {
                    List<CategoryModel> categoryModels = searchViewModel.getMutableSearchItemList().getValue();
                    if (categoryModels != null) {
                        categoryModels.clear();
                        if (response.body() != null && response.body().isSuccess() && response.body().getCategoryNestedResponse() != null) {
                            List<CategoryModel> categories = response.body().getCategoryNestedResponse().getCategories();
                            // A missing categories list counts as none; the cleared list is still posted.
                            if (categories != null)
                                categoryModels.addAll(categories);
                            searchViewModel.getMutableSearchItemList().postValue(categoryModels);
                        }
                    }
                    isLoading.postValue(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                isLoading.postValue(false);
            }
        });
    }

    public void getDataAccordingToSearchString(final SearchViewModel searchViewModel, String searchString) {
        final MutableLiveData<Boolean> isLoading = searchViewModel.getMutableLoadingVar();
        isLoading.postValue(true);
        // Searches shops by text around Constants.latitude and Constants.longitude, with no
        // category filter (the last argument is null).
        Api.getInstance().create(Methods.class).getShops(Constants.latitude, Constants.longitude, 0, 0, 0, 0, 0, 0, 0
                , searchString, 1, null).enqueue(new Callback<ShopResponse>() {
            @Override
            public void onResponse(Call<ShopResponse> call, Response<ShopResponse> response) {
                try {
                    List<ShopModel> list = searchViewModel.getMutableShops().getValue();
                    if (list != null) {
                        list.clear();
                        if (response.body() != null && response.body().isSuccess() && response.body().getShopNestedResponse() != null) {
                            List<ShopModel> shopModels = response.body().getShopNestedResponse().getShops();
                            // A missing shop list counts as empty, so a successful search with no
                            // shops still posts the cleared list and empties the screen.
                            if (shopModels == null)
                                shopModels = new ArrayList<>();
                            list.addAll(shopModels);
                            searchViewModel.getMutableShops().postValue(list);
                        }
                    }
                    isLoading.postValue(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ShopResponse> call, Throwable t) {
                isLoading.postValue(false);
            }
        });
    }

    public MutableLiveData<List<ShopModel>> getShopData() {
        MutableLiveData<List<ShopModel>> data = new MutableLiveData<>();
        data.setValue(shopDataModels);
        return data;
    }

    /**
     * Loads the shops of one category: the search text is null and the id is wrapped in a
     * one-element list.
     */
    public void getShopsAccordingToCategory(final SearchViewModel searchViewModel, String categoryId) {
        final MutableLiveData<Boolean> isLoading = searchViewModel.getMutableLoadingVar();
        isLoading.postValue(true);
        Api.getInstance().create(Methods.class).getShops(Constants.latitude, Constants.longitude, 0, 0, 0, 0, 0, 0, 0
                , null, 1, Collections.singletonList(categoryId)).enqueue(new Callback<ShopResponse>() {
            @Override
            public void onResponse(Call<ShopResponse> call, Response<ShopResponse> response) {
                try {
                    List<ShopModel> list = searchViewModel.getMutableShops().getValue();
                    if (list != null) {
                        list.clear();
                        // This branch has no isSuccess check, and a null shop list posts nothing,
                        // so the cleared list stays empty without a notification.
                        if (response.body() != null && response.body().getShopNestedResponse() != null) {
                            List<ShopModel> shopModels = response.body().getShopNestedResponse().getShops();
                            if (shopModels != null) {
                                list.addAll(shopModels);
                                searchViewModel.getMutableShops().postValue(list);
                            }
                        }
                    }
                    isLoading.postValue(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ShopResponse> call, Throwable t) {
                isLoading.postValue(false);
            }
        });
    }

    /**
     * Wraps the repository's own loading field, not the view model's loading flag that the fetches
     * update.
     */
    public MutableLiveData<Boolean> isLoading() {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        data.setValue(loading);
        return data;
    }
}
