/*
 * Exposes a listing's ratings and reviews as LiveData fetched once from the
 * SingleListingRatesAndReviewsRepository singleton.
 */
package sytevel.areadirectory.app.com.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import sytevel.areadirectory.app.com.models.RatesAndReviewsDataModel;
import sytevel.areadirectory.app.com.repositories.SingleListingRatesAndReviewsRepository;

public class SingleListingRatesAndReviewsViewModel extends ViewModel {

    private MutableLiveData<List<RatesAndReviewsDataModel>> mutableRatesAndReviewsLiveData;

    private SingleListingRatesAndReviewsRepository ratesAndReviewsRepository;

    public LiveData<List<RatesAndReviewsDataModel>> getRatesAndReviewsLiveData () {
        return mutableRatesAndReviewsLiveData;
    }

    public void init () {
        // This guard makes repeated init calls return without replacing the LiveData that
        // observers hold.
        if (mutableRatesAndReviewsLiveData != null) {
            return;
        }

        ratesAndReviewsRepository = SingleListingRatesAndReviewsRepository.getInstance ();
        mutableRatesAndReviewsLiveData = ratesAndReviewsRepository.getRatesAndReviews ();
    }
}
