/*
 * Callback for a tap on a slider image: it receives the whole image list and the index of the
 * tapped image.
 */
package sytevel.areadirectory.app.com.main;

import java.util.List;

import sytevel.areadirectory.app.com.http.ShopImageModel;

public interface ImageSliderListener {
    void onSingleServiceImageSliderClick(List<ShopImageModel> sliderImageModels, int position);
}
