/*
 * Exposes home slider images as LiveData obtained once from the HomeImageSliderRepository
 * singleton. The repository receives this view model so it can update the same list through
 * getMutableSlideImagesLiveData.
 */
package sytevel.areadirectory.app.com.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import sytevel.areadirectory.app.com.models.HomeSlideImageModel;
import sytevel.areadirectory.app.com.repositories.HomeImageSliderRepository;

public class HomeImageSliderViewModel extends ViewModel {

    private MutableLiveData<List<HomeSlideImageModel>> mutableSlideModelLiveData;

    private HomeImageSliderRepository slideModelRepository;

    public LiveData<List<HomeSlideImageModel>> getSlideModel () {
        return mutableSlideModelLiveData;
    }

    public void init (){
        // Once the LiveData exists, later init calls change nothing.
        if (mutableSlideModelLiveData != null) {
            return;
        }
        slideModelRepository = HomeImageSliderRepository.getInstance ();
        // Passing this lets the repository write results into the returned LiveData.
        mutableSlideModelLiveData = slideModelRepository.getSlideModels (this);
    }

    public MutableLiveData<List<HomeSlideImageModel>> getMutableSlideImagesLiveData () {
        return mutableSlideModelLiveData;
    }
}
