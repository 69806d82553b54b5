/*
 * Loads featured shops near the current location for a view model, through one shared instance.
 * getFeatureListing empties the shared list, returns a fresh LiveData wrapping it, and schedules a
 * check every 500 ms until a latitude is known. Once it is, the shop request is sent, and the
 * reply's shops are appended to the list the view model's LiveData holds, which is then posted
 * again.
 */
package sytevel.areadirectory.app.com.repositories;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sytevel.areadirectory.app.com.Constants;
import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.http.ShopModel;
import sytevel.areadirectory.app.com.http.ShopResponse;
import sytevel.areadirectory.app.com.viewmodels.HomeFeaturedListViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFeaturedListRepository {
    private static final String TAG = HomeFeaturedListRepository.class.getSimpleName();

    /**
     * Reused across calls, so each call empties the list returned by earlier ones.
     */
    private List<ShopModel> featureListingDataModels;
    private static HomeFeaturedListRepository instance = null;

    private HomeFeaturedListRepository() {}

    public static HomeFeaturedListRepository getInstance() {
        if (instance == null) {
            instance = new HomeFeaturedListRepository();
        }

        return instance;
    }

    public MutableLiveData<List<ShopModel>> getFeatureListing(HomeFeaturedListViewModel viewModel) {
        init(viewModel);
        MutableLiveData<List<ShopModel>> featuredListingDataModelsMutableLiveData = new MutableLiveData<>();
        featuredListingDataModelsMutableLiveData.setValue(featureListingDataModels);
        return featuredListingDataModelsMutableLiveData;
    }

    private void init(HomeFeaturedListViewModel viewModel) {
        if (featureListingDataModels == null) {
            featureListingDataModels = new ArrayList<>();

        } else {
            featureListingDataModels.clear();
        }

        // retry every 500 ms until a location is known
        new Handler().postDelayed(() -> {
            // The Handler takes the Looper of the thread that called getFeatureListing, so that
            // thread needs one, and there is no limit on retries. For example, if the latitude
            // first appears 1.2 s after the call, checks run at 0.5, 1.0 and 1.5 s, and the
            // request goes out at 1.5 s.
            if (Constants.latitude != null) {
                fireFeaturedListApi(viewModel);

            } else {
                // Retrying through init clears the list again before each reschedule.
                init(viewModel);
            }
        }, 500L);
    }

    private void fireFeaturedListApi(HomeFeaturedListViewModel viewModel) {
        // Only latitude is checked before this call; longitude is passed as it stands.
        Api.getInstance()
                .create(Methods.class)
                .getShops(
                        Constants.latitude, Constants.longitude,
                        0, 0, 0,
                        0, 0, 0, 1,
                        null, 1, null
                )
                .enqueue(new Callback<ShopResponse>() {
            @Override
            public void onResponse(Call<ShopResponse> call, Response<ShopResponse> response) {
                try {
                    if (response.body() != null && response.body().isSuccess() && response.body().getShopNestedResponse() != null) {
                        List<ShopModel> shops = viewModel.getMutableFeatureListingData().getValue();
                        List<ShopModel> responseShops;

                        // A successful reply with no shop list counts as empty, so the view
                        // model's list is still posted and observers are notified.
                        if (response.body().getShopNestedResponse().getShops() == null) {
                            responseShops = new ArrayList<>();

                        } else {
                            responseShops = response.body().getShopNestedResponse().getShops();
                        }

                        // With no current LiveData value, the shops are dropped.
                        if (shops != null) {
                            shops.addAll(responseShops);
                            viewModel.getMutableFeatureListingData().postValue(shops);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ShopResponse> call, Throwable t) {
                Log.e(TAG, String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

}
