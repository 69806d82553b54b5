package sytevel.areadirectory.app.com.repositories;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.http.ShopModel;
import sytevel.areadirectory.app.com.http.ShopResponse;
import sytevel.areadirectory.app.com.viewmodels.SingleListingViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton for one listing's details. setViewModel must be called before a setSingleShop response
 * arrives, because the callback reads viewModel.
 */
public class SingleListingRepository {
    private static final String TAG = SingleListingRepository.class.getSimpleName();
    private List<ShopModel> shops = new ArrayList<>();
    private static SingleListingRepository instance;
    private SingleListingViewModel viewModel;

    private SingleListingRepository() {

    }

    public static SingleListingRepository getInstance() {
        if (instance == null) {
            instance = new SingleListingRepository();
        }
        return instance;
    }

    public void setViewModel(SingleListingViewModel viewModel) {
        this.viewModel = viewModel;
    }


    /**
     * Wraps the internal shops list itself, emptied first so a new caller never sees the shop loaded
     * before. A later setSingleShop clears and refills that same list, so the value a caller holds
     * changes in place.
     */
    public MutableLiveData<List<ShopModel>> getShopMutableLiveData() {
        MutableLiveData<List<ShopModel>> data = new MutableLiveData<>();
        shops.clear();
        data.setValue(shops);
        return data;
    }

    /**
     * Fetches one shop by id and posts the result to the view model's live data. On failure the
     * error is only logged and nothing is posted.
     */
    public void setSingleShop(String shopId) {
        Api.getInstance().create(Methods.class).getSingleShop(shopId, 1, 1, 0
                , 1, 1).enqueue(new Callback<ShopResponse>() {
            @Override
            public void onResponse(Call<ShopResponse> call, Response<ShopResponse> response) {
                List<ShopModel> shopModels = viewModel.getShopMutableLiveData().getValue();
                // Both lists are emptied only when a body came, so an error keeps the shown shop. If
                // the view model's list is null, neither list is touched.
                if (shopModels != null) {
                    if (response.body() != null) {
                        shopModels.clear();
                        shops.clear();
                        shops.addAll(response.body().getShopNestedResponse().getShops());
                        viewModel.getShopMutableLiveData().postValue(shops);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopResponse> call, Throwable t) {
                Log.e(TAG, String.valueOf(t.getLocalizedMessage()));
            }
        });
    }
}
