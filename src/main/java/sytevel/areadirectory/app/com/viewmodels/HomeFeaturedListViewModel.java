/*
 * Exposes the featured shop listing as LiveData from the HomeFeaturedListRepository singleton.
 * init fetches it once, and the repository receives this view model so it can write through
 * getMutableFeatureListingData.
 */
package sytevel.areadirectory.app.com.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import sytevel.areadirectory.app.com.http.ShopModel;
import sytevel.areadirectory.app.com.repositories.HomeFeaturedListRepository;

public class HomeFeaturedListViewModel extends ViewModel {

    private MutableLiveData<List<ShopModel>> mutableFeatureListingData;

    private HomeFeaturedListRepository homeFeaturedListRepository;

    public LiveData<List<ShopModel>> getFeaturedListingLiveData () {
        return mutableFeatureListingData;
    }

    public void init () {
        // Returning early keeps the existing LiveData and avoids a second repository request.
        if (mutableFeatureListingData != null) {
            return;
        }
        homeFeaturedListRepository = HomeFeaturedListRepository.getInstance ();
        // The repository gets this instance so it can reach back into the mutable LiveData.
        mutableFeatureListingData = homeFeaturedListRepository.getFeatureListing (this);
    }

    public MutableLiveData<List<ShopModel>> getMutableFeatureListingData () {
        return mutableFeatureListingData;
    }
}
