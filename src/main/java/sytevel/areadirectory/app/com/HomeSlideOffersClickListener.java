/*
 * Declares a single callback method that receives one image string when invoked.
 */
package sytevel.areadirectory.app.com;

public interface HomeSlideOffersClickListener {
    void onSlideOfferClicked(String image);
}
