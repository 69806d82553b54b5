/*
 * A callback that the star offers adapter casts its context to when an offer card is tapped; it
 * receives the tapped offer.
 */
package sytevel.areadirectory.app.com.staroffers.adapters;

import sytevel.areadirectory.app.com.http.OffersModel;

public interface OfferTitleClickListener {

    void onStarOfferTitleClick (OffersModel offersModel);
}
