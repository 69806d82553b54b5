/*
 * Singleton that returns a LiveData holding four offer entries built from fixed text.
 */
package sytevel.areadirectory.app.com.repositories;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sytevel.areadirectory.app.com.models.OffersDataModel;

public class SingleListingOffersRepository {
    private static SingleListingOffersRepository instance;
    private List<OffersDataModel> offers;

    public static SingleListingOffersRepository getInstance() {
        if (instance == null)
            instance = new SingleListingOffersRepository();
        return instance;
    }

    private SingleListingOffersRepository() {
    }

    /**
     * init runs on every call, so each call returns a newly built list.
     */
    public MutableLiveData<List<OffersDataModel>> getOffers() {
        init();
        MutableLiveData<List<OffersDataModel>> data = new MutableLiveData<>();
        data.setValue(offers);
        return data;
    }

    private void init() {
        offers = new ArrayList<>();
        // One OffersDataModel instance is added four times, so changing any entry changes all
        // four.
        OffersDataModel offersDataModel = new OffersDataModel("Area Directory", "Lorem ipsum is simply dummy text of the printing and typesetting industry.");
        offers.add(offersDataModel);
        offers.add(offersDataModel);
        offers.add(offersDataModel);
        offers.add(offersDataModel);
    }
}
