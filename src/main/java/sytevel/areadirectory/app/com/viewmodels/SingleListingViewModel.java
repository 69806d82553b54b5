/*
 * Holds the selected shop's data as LiveData owned by the SingleListingRepository singleton. init
 * registers this view model with the repository and takes its LiveData. setSingleShopData then
 * tells the repository which shop id to load.
 */
package sytevel.areadirectory.app.com.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import sytevel.areadirectory.app.com.http.ShopModel;
import sytevel.areadirectory.app.com.repositories.SingleListingRepository;

public class SingleListingViewModel extends ViewModel {

    private MutableLiveData<List<ShopModel>> mutableShopLiveData;

    private SingleListingRepository singleListingRepository;

    public LiveData<List<ShopModel>> getShopLiveData () {
        return mutableShopLiveData;
    }

    /**
     * This method will be called to load
     * Shop data from the repository
     */
    public void init () {
        if (mutableShopLiveData != null) {
            return;
        }
        singleListingRepository = SingleListingRepository.getInstance ();
        // The view model is registered before the LiveData is read, so the repository can reach
        // back to it.
        singleListingRepository.setViewModel (this);
        mutableShopLiveData = singleListingRepository.getShopMutableLiveData ();
    }

    public MutableLiveData<List<ShopModel>> getShopMutableLiveData () {
        return mutableShopLiveData;
    }

    public void setSingleShopData (String shopId) {
        // Requires init first, since singleListingRepository is assigned only there.
        singleListingRepository.setSingleShop (shopId);
    }
}
