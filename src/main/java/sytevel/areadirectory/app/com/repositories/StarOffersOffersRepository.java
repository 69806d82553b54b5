/*
 * Singleton that loads star offers through Retrofit and appends them to a
 * StarOffersOffersViewModel's offers list. getStarOffers returns at once with a LiveData wrapping
 * a new empty list and enqueues the request. When the reply arrives, the offers go into the view
 * model's own list, which is then posted. On failure nothing happens.
 */
package sytevel.areadirectory.app.com.repositories;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.http.OffersModel;
import sytevel.areadirectory.app.com.http.StarOffersResponse;
import sytevel.areadirectory.app.com.viewmodels.StarOffersOffersViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarOffersOffersRepository {
    private static StarOffersOffersRepository instance;
    private List<OffersModel> starOffersDataModels;

    public static StarOffersOffersRepository getInstance() {
        if (instance == null)
            instance = new StarOffersOffersRepository();
        return instance;
    }

    private StarOffersOffersRepository() {

    }

    /**
     * The returned LiveData's list is never filled here; results reach the caller only through
     * model.getMutableOffers().
     */
    public MutableLiveData<List<OffersModel>> getStarOffers(StarOffersOffersViewModel model) {
        init(model);
        MutableLiveData<List<OffersModel>> data = new MutableLiveData<>();
        data.setValue(starOffersDataModels);
        return data;

    }

    private void init(StarOffersOffersViewModel viewModel) {
        // Each call replaces the field with a new empty list, so a LiveData returned earlier keeps
        // holding the old list.
        starOffersDataModels = new ArrayList<>();
        Api.getInstance().create(Methods.class).getStarOffers(0, 0, 1).enqueue(new Callback<StarOffersResponse>() {
            @Override
            public void onResponse(Call<StarOffersResponse> call, Response<StarOffersResponse> response) {
                try {
                    List<OffersModel> starOffers = viewModel.getMutableOffers().getValue();
                    if (response.body() != null) {
                        // If the nested response is null this throws, and the catch below prints
                        // the trace, leaving the list unchanged.
                        List<OffersModel> offersModels = response.body().getStarOffersNestedResponse().getOffers();
                        // Offers are appended without clearing first, so a second call with the
                        // same view model adds the offers again.
                        if (starOffers != null && offersModels != null) {
                            starOffers.addAll(offersModels);
                            viewModel.getMutableOffers().postValue(starOffers);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A network failure is ignored: there is no loading flag to reset and the list stays
            // as it was.
            @Override
            public void onFailure(Call<StarOffersResponse> call, Throwable t) {

            }
        });
    }
}
