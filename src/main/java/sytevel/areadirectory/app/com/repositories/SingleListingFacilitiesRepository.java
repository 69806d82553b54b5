/*
 * Singleton that returns a LiveData holding four identical fixed facility strings.
 */
package sytevel.areadirectory.app.com.repositories;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class SingleListingFacilitiesRepository {
    private static SingleListingFacilitiesRepository instance;
    private List<String> facilities;

    public static SingleListingFacilitiesRepository getInstance() {
        if (instance == null)
            instance = new SingleListingFacilitiesRepository();
        return instance;
    }

    private SingleListingFacilitiesRepository() {
    }

    /**
     * init rebuilds the list on every call, so each caller gets its own list and edits to one are
     * not seen by later callers.
     */
    public MutableLiveData<List<String>> getFacilities() {
        init();
        MutableLiveData<List<String>> data = new MutableLiveData<>();
        data.setValue(facilities);
        return data;
    }

    private void init() {
        facilities = new ArrayList<>();
        facilities.add("Facilities");
        facilities.add("Facilities");
        facilities.add("Facilities");
        facilities.add("Facilities");
    }
}
