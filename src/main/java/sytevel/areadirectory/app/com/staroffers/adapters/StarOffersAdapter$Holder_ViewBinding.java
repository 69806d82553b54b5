/*
 * Connects a StarOffersAdapter.Holder's six view fields to views found by id in one item layout,
 * and wires the shop-name text and the card to the holder's two click methods. Both clickable
 * views are kept in fields so that unbind can detach their listeners after nulling the holder's
 * fields.
 */
package sytevel.areadirectory.app.com.staroffers.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class StarOffersAdapter$Holder_ViewBinding implements Unbinder {
  private StarOffersAdapter.Holder target;

  /**
   * This is the raw view that received the click listener, kept only so unbind can remove that
   * listener.
   */
  private View shopNameView;

  private View mainCardClickView;

  public StarOffersAdapter$Holder_ViewBinding(final StarOffersAdapter.Holder target, View source) {
    this.target = target;

    View view;
    target.starOfferTitleTextView = Utils.findRequiredViewAsType(source, R.id.star_offer_title, "field 'starOfferTitleTextView'", TextView.class);
    target.starOfferDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.star_offer_description, "field 'starOfferDescriptionTextView'", TextView.class);
    // One lookup serves both the field cast and the click listener. The description names both the
    // field and the method, so an error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.star_offer_shop_name, "field 'starOfferShopNameTextView' and method 'onShopNameClick'");
    target.starOfferShopNameTextView = Utils.castView(view, R.id.star_offer_shop_name, "field 'starOfferShopNameTextView'", TextView.class);
    shopNameView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to the holder's
    // onShopNameClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShopNameClick(clickedView);
      }
    });
    target.starOfferShopAddressTextView = Utils.findRequiredViewAsType(source, R.id.star_offer_shop_address, "field 'starOfferShopAddressTextView'", TextView.class);
    target.starOfferShopImageView = Utils.findRequiredViewAsType(source, R.id.star_offer_shop_image, "field 'starOfferShopImageView'", ImageView.class);
    // The whole card is the click target for onOfferTitleClick, not just the title text.
    view = Utils.findRequiredView(source, R.id.main_card_view, "field 'mainCardView' and method 'onOfferTitleClick'");
    target.mainCardView = Utils.castView(view, R.id.main_card_view, "field 'mainCardView'", CardView.class);
    mainCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOfferTitleClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StarOffersAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starOfferTitleTextView = null;
    target.starOfferDescriptionTextView = null;
    target.starOfferShopNameTextView = null;
    target.starOfferShopAddressTextView = null;
    target.starOfferShopImageView = null;
    target.mainCardView = null;

    // Removing the listeners stops the views from calling back into a holder whose fields are now
    // null.
    shopNameView.setOnClickListener(null);
    shopNameView = null;
    mainCardClickView.setOnClickListener(null);
    mainCardClickView = null;
  }
}
