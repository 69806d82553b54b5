/*
 * Loads home slider images for a view model through one shared instance. getSlideModels empties
 * the shared list, starts the request, and returns a new LiveData wrapping that list. On a
 * successful reply, the image models are appended to the view model's current slide list and
 * posted through its mutable slide LiveData.
 */
package sytevel.areadirectory.app.com.repositories;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.http.OffersResponse;
import sytevel.areadirectory.app.com.models.HomeSlideImageModel;
import sytevel.areadirectory.app.com.viewmodels.HomeImageSliderViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeImageSliderRepository {
    private static final String TAG = HomeImageSliderRepository.class.getSimpleName();
    private static HomeImageSliderRepository instance = null;

    /**
     * Created with the instance and only cleared, never replaced, so every LiveData handed out
     * wraps this same list.
     */
    private List<HomeSlideImageModel> imageSliderUrls = new ArrayList<>();

    private HomeImageSliderRepository() {
    }

    public static HomeImageSliderRepository getInstance() {
        if (instance == null) {
            instance = new HomeImageSliderRepository();
        }

        return instance;
    }

    public MutableLiveData<List<HomeSlideImageModel>> getSlideModels(HomeImageSliderViewModel viewModel) {
        init(viewModel);
        MutableLiveData<List<HomeSlideImageModel>> slideImages = new MutableLiveData<>();
        slideImages.setValue(imageSliderUrls);
        return slideImages;
    }

    private void init(HomeImageSliderViewModel viewModel) {
        imageSliderUrls.clear();

        // get slide images
        Api.getInstance()
                .create(Methods.class)
                .getHomeSlideImageOffers(1, "sorting", "asc")
                .enqueue(new Callback<OffersResponse>() {
                    @Override
                    public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
                        try {
                            List<HomeSlideImageModel> slideImagesList = viewModel.getSlideModel().getValue();
                            // Nothing is posted unless the view model holds a list, the body
                            // reports success and its image list is non-null; an empty image list
                            // is still appended and posted.
                            if (slideImagesList != null && response.body() != null && response.body().isSuccess() && response.body().getOffersResponse().getImageModels() != null) {
                                slideImagesList.addAll(response.body().getOffersResponse().getImageModels());
                                viewModel.getMutableSlideImagesLiveData().postValue(slideImagesList);
                            }

                        } catch (Exception e) {
                            // A null nested offers response throws above, and the exception is
                            // only printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<OffersResponse> call, Throwable t) {
                        // Failures are logged at info level and leave the list as it was.
                        Log.i(TAG, String.valueOf(t.getLocalizedMessage()));
                    }
                });
    }

}
