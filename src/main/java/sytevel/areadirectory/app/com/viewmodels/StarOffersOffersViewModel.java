/*
 * Exposes the star offers as LiveData from the StarOffersOffersRepository singleton. init fetches
 * it once, passing this view model so the repository can update the list through getMutableOffers.
 * StarOffersFragment reads the initial value for its adapter and then observes changes.
 */
package sytevel.areadirectory.app.com.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import sytevel.areadirectory.app.com.http.OffersModel;
import sytevel.areadirectory.app.com.repositories.StarOffersOffersRepository;

public class StarOffersOffersViewModel extends ViewModel {

    private MutableLiveData<List<OffersModel>> mutableOffersLiveData;

    private StarOffersOffersRepository starOffersOffersRepository;

    public LiveData<List<OffersModel>> getStarOffersLiveData () {
        return mutableOffersLiveData;
    }

    /**
     * This method will be called to load
     * Offers from the repository
     */
    public void init () {
        // Because this view model is activity-scoped, this guard stops a recreated fragment from
        // fetching again.
        if (mutableOffersLiveData != null) {
            return;
        }

        starOffersOffersRepository = StarOffersOffersRepository.getInstance ();
        // The list inside this LiveData is the one the fragment hands to its adapter, so updates
        // that add items to it show on redraw.
        mutableOffersLiveData = starOffersOffersRepository.getStarOffers (this);
    }

    public MutableLiveData<List<OffersModel>> getMutableOffers () {
        return mutableOffersLiveData;
    }
}
