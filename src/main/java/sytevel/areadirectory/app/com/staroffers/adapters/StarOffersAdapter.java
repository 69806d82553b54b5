/*
 * Fills a vertical list of star-offer cards from a list of OffersModel that it holds.
 * onCreateViewHolder inflates a card and gives it a background color picked once. onBindViewHolder
 * copies one offer's text and image into it and stores the shop id. The holder routes a shop-name
 * tap to SingleListingPageListener and a card tap to OfferTitleClickListener, both reached by
 * casting the adapter's context.
 */
package sytevel.areadirectory.app.com.staroffers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.home.adapters.SingleListingPageListener;
import sytevel.areadirectory.app.com.http.OffersModel;

public class StarOffersAdapter extends RecyclerView.Adapter<StarOffersAdapter.Holder> {

    private Context context;
    private LayoutInflater inflater;

    private List<OffersModel> starOffers;
    /**
     * Colors are read from R.array.random_colors; Holder indexes them with getRandomNumber.
     */
    private int[] randomColors;

    public StarOffersAdapter (Context context, List<OffersModel> starOffers) {
        this.context = context;
        this.starOffers = starOffers;
        inflater = LayoutInflater.from (this.context);
        randomColors = context.getResources ().getIntArray (R.array.random_colors);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // still passed so layout params resolve.
        return new Holder (inflater.inflate (R.layout.layout_star_offers_item, parent, false));
    }

    @Override
    public void onBindViewHolder (@NonNull Holder holder, int position) {
        OffersModel offerModel = starOffers.get (position);

        // Picasso loads the featured image asynchronously into the reused ImageView.
        Picasso.get ().load (offerModel.getFeaturedImage ())
                .into (holder.starOfferShopImageView);
        holder.starOfferDescriptionTextView.setText (offerModel.getDescription ());
        // The address format string receives the locality first and then the city.
        holder.starOfferShopAddressTextView.setText (
                String.format (context.getString (R.string.shop_listing_shop_address),
                        offerModel.getLocality (), offerModel.getCity ()));

        holder.starOfferShopNameTextView.setText (offerModel.getShopName ());
        holder.starOfferTitleTextView.setText (offerModel.getTitle ());
        // The shop id is stored per bind, so the shop-name click opens the listing for the offer
        // currently shown in this holder.
        holder.shopId = offerModel.getShopId ();
    }

    @Override
    public int getItemCount () {
        // The count comes from the list passed at construction, so updates must change that same
        // list object.
        return starOffers.size ();
    }

    /**
     * Creating random number
     */
    private int getRandomNumber () {
        // The upper bound is exclusive, so the result is 0 through 9.
        return ThreadLocalRandom.current ().nextInt (0, 10);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView (R.id.star_offer_title) TextView starOfferTitleTextView;
        @BindView (R.id.star_offer_description) TextView starOfferDescriptionTextView;
        @BindView (R.id.star_offer_shop_name) TextView starOfferShopNameTextView;
        @BindView (R.id.star_offer_shop_address) TextView starOfferShopAddressTextView;
        @BindView (R.id.star_offer_shop_image) ImageView starOfferShopImageView;
        @BindView (R.id.main_card_view) CardView mainCardView;
        /**
         * Set in onBindViewHolder, not by the view binding, and read by the shop-name click.
         */
        String shopId;

        Holder (@NonNull View itemView) {
            super (itemView);
            ButterKnife.bind (this, itemView);

            // The color is chosen once per holder when it is created, not per bind, so a recycled
            // card keeps its color while showing a different offer.
            mainCardView.setBackgroundColor (randomColors[getRandomNumber ()]);
        }

        /**
         * SHOP NAME CLICK >>>> take to single listing
         */
        @OnClick(R.id.star_offer_shop_name)
        void onShopNameClick (View view) {
            ((SingleListingPageListener)context).onSingleListingClick (shopId);
        }

        /**
         * OFFER CARD CLICK >>>>> pass the offer to the listener
         */
        @OnClick(R.id.main_card_view)
        void onOfferTitleClick (View view) {
            ((OfferTitleClickListener)context).onStarOfferTitleClick (
                    starOffers.get (getAdapterPosition ()));
        }
    }
}
