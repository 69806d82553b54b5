/*
 * Exposes a listing's image URLs as LiveData taken once from the SingleListingImageUrlRepository
 * singleton.
 */
package sytevel.areadirectory.app.com.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import sytevel.areadirectory.app.com.repositories.SingleListingImageUrlRepository;

public class SingleListingImageUrlsViewModel extends ViewModel {

    private MutableLiveData<List<String>> mutableImageUrlsLiveData;

    private SingleListingImageUrlRepository imageUrlsRepository;

    public LiveData<List<String>> getImageUrlsLiveData () {
        return mutableImageUrlsLiveData;
    }

    public void init () {
        // This guard keeps the first LiveData, so later init calls are no-ops.
        if (mutableImageUrlsLiveData != null) {
            return;
        }

        imageUrlsRepository = SingleListingImageUrlRepository.getInstance ();
        mutableImageUrlsLiveData = imageUrlsRepository.getImageUrls ();
    }
}
