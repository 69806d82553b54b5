/*
 * Exposes a listing's offers as LiveData obtained once from the SingleListingOffersRepository
 * singleton.
 */
package sytevel.areadirectory.app.com.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import sytevel.areadirectory.app.com.models.OffersDataModel;
import sytevel.areadirectory.app.com.repositories.SingleListingOffersRepository;

public class SingleListingOffersViewModel extends ViewModel {

    private MutableLiveData<List<OffersDataModel>> mutableOffersLiveData;

    private SingleListingOffersRepository offersRepository;

    public LiveData<List<OffersDataModel>> getOffersLiveData () {
        return mutableOffersLiveData;
    }

    public void init () {
        // Once set, the LiveData is reused and the repository is not asked again.
        if (mutableOffersLiveData != null) {
            return;
        }

        offersRepository = SingleListingOffersRepository.getInstance ();
        mutableOffersLiveData = offersRepository.getOffers ();
    }
}
