/*
 * Singleton that returns a LiveData holding a fixed list of four image URLs.
 */
package sytevel.areadirectory.app.com.repositories;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class SingleListingImageUrlRepository {
    private static SingleListingImageUrlRepository instance;
    private List<String> imageUrls;

    public static SingleListingImageUrlRepository getInstance() {
        if (instance == null)
            instance = new SingleListingImageUrlRepository();
        return instance;
    }

    private SingleListingImageUrlRepository() {
    }

    /**
     * Every call rebuilds the list through init, so lists returned earlier are separate objects
     * and are not touched by later calls.
     */
    public MutableLiveData<List<String>> getImageUrls() {
        init();
        MutableLiveData<List<String>> data = new MutableLiveData<>();
        data.setValue(imageUrls);
        return data;
    }

    private void init() {
        imageUrls = new ArrayList<>();
        imageUrls.add("https://picsum.photos/id/1/400/400");
        imageUrls.add("https://picsum.photos/id/2/400/400");
        imageUrls.add("https://picsum.photos/id/3/400/400");
        imageUrls.add("https://picsum.photos/id/4/400/400");
    }
}
