/*
 * Exposes a shop's facility names as LiveData fetched once from the
 * SingleListingFacilitiesRepository singleton.
 */
package sytevel.areadirectory.app.com.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import sytevel.areadirectory.app.com.repositories.SingleListingFacilitiesRepository;

public class SingleListingFacilitiesViewModel extends ViewModel {

    private MutableLiveData<List<String>> mutableFacilitiesLiveData;

    private SingleListingFacilitiesRepository facilitiesRepository;

    public LiveData<List<String>> getFacilitiesLiveData () {
        return mutableFacilitiesLiveData;
    }

    public void init () {
        // Returns early after the first call, so observers keep the same LiveData instance.
        if (mutableFacilitiesLiveData != null) {
            return;
        }

        facilitiesRepository = SingleListingFacilitiesRepository.getInstance ();
        mutableFacilitiesLiveData = facilitiesRepository.getFacilities ();
    }
}
