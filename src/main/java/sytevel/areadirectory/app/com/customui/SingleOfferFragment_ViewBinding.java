/*
 * Wires a SingleOfferFragment to its inflated view. The constructor looks up three text views by
 * id and stores them in the fragment's fields. It then finds four buttons and routes their clicks
 * to the fragment's WhatsApp, call, share and locate handlers. The button views are kept in this
 * object's own fields so that unbind can detach their listeners later. unbind may run only once;
 * afterwards the fragment's text view fields are null and the buttons no longer call back into it.
 */
package sytevel.areadirectory.app.com.customui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class SingleOfferFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here is how a second unbind call
     * is detected.
     */
    private SingleOfferFragment target;

    /**
     * Held only so unbind can remove the listener installed on this view.
     */
    private View whatsAppView;
    private View callView;
    private View shareView;
    private View locateView;

    public SingleOfferFragment_ViewBinding(final SingleOfferFragment target, View source) {
        this.target = target;

        View view;
        // Each id must exist in source with the given view class, or ButterKnife's required lookup
        // throws an error whose message includes the quoted field or method description.
        target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.star_offer_detail_shop_name, "field 'shopNameTextView'", TextView.class);
        target.offerTitleTextView = Utils.findRequiredViewAsType(source, R.id.star_offer_detail_offer_title, "field 'offerTitleTextView'", TextView.class);
        target.offerDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.star_offer_detail_description, "field 'offerDescriptionTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.star_offer_detail_whatsapp, "method 'onWhatsAppShareClick'");
        whatsAppView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous
        // debounced click has been handled, so a quick double tap reaches onWhatsAppShareClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWhatsAppShareClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.star_offer_detail_call, "method 'onCallClick'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.star_offer_detail_share, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.star_offer_detail_locate, "method 'onLocationClick'");
        locateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SingleOfferFragment target = this.target;
        // Reading and clearing target before anything else makes a repeated unbind fail fast
        // instead of nulling fields on a fragment this binding no longer owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopNameTextView = null;
        target.offerTitleTextView = null;
        target.offerDescriptionTextView = null;
        // Each listener is detached before its reference is dropped, so the button cannot call
        // into the fragment after unbinding.
        whatsAppView.setOnClickListener(null);
        whatsAppView = null;
        callView.setOnClickListener(null);
        callView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        locateView.setOnClickListener(null);
        locateView = null;
    }
}
