/*
 * Singleton that returns a LiveData holding four rate-and-review entries with fixed content.
 */
package sytevel.areadirectory.app.com.repositories;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sytevel.areadirectory.app.com.models.RatesAndReviewsDataModel;

public class SingleListingRatesAndReviewsRepository {
    private static SingleListingRatesAndReviewsRepository instance;
    private List<RatesAndReviewsDataModel> ratesAndReviews;

    private SingleListingRatesAndReviewsRepository() {
    }

    public static SingleListingRatesAndReviewsRepository getInstance() {
        if (instance == null)
            instance = new SingleListingRatesAndReviewsRepository();
        return instance;
    }

    /**
     * init runs on every call, replacing the field, so earlier callers keep their own lists.
     */
    public MutableLiveData<List<RatesAndReviewsDataModel>> getRatesAndReviews() {
        init();
        MutableLiveData<List<RatesAndReviewsDataModel>> data = new MutableLiveData<>();
        data.setValue(ratesAndReviews);
        return data;
    }

    private void init() {
        ratesAndReviews = new ArrayList<>();
        // The same model object is added four times below, so editing one entry changes every
        // entry in the list.
        RatesAndReviewsDataModel ratesAndReviewsDataModel = new RatesAndReviewsDataModel();
        ratesAndReviewsDataModel.setDescription("Lorem ipsum is simply dummy text of the printing and typesetting industry.");
        ratesAndReviewsDataModel.setFirstName("Rohan");
        ratesAndReviewsDataModel.setLastName("Verma");
        ratesAndReviewsDataModel.setDateTime("05/04/1998");
        ratesAndReviewsDataModel.setImageUrl("https://picsum.photos/400");
        // The rating is a double; every entry in the list shares this one value.
        ratesAndReviewsDataModel.setRating(4.5);

        ratesAndReviews.add(ratesAndReviewsDataModel);
        ratesAndReviews.add(ratesAndReviewsDataModel);
        ratesAndReviews.add(ratesAndReviewsDataModel);
        ratesAndReviews.add(ratesAndReviewsDataModel);
    }
}
