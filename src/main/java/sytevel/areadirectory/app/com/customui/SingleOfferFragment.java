/*
 * A dialog showing one offer, with its shop name, title and description, plus actions to message
 * the shop on WhatsApp, call it, share the offer text, or open its location in Google Maps. init
 * runs in onCreateView; it reads every value from the arguments and caches the host activity.
 * setup fills the text views later, in onActivityCreated. Every click handler goes through the
 * cached activity field, which init sets only when arguments exist.
 */
package sytevel.areadirectory.app.com.customui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLEncoder;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.main.HomeActivity;

public class SingleOfferFragment extends DialogFragment {
    private static final String TAG = SingleOfferFragment.class.getSimpleName();
    @BindView(R.id.star_offer_detail_shop_name)
    TextView shopNameTextView;
    @BindView(R.id.star_offer_detail_offer_title)
    TextView offerTitleTextView;
    @BindView(R.id.star_offer_detail_description)
    TextView offerDescriptionTextView;
    /**
     * Set in init; the handlers use it for the package manager, the permission check, the
     * permission request and starting intents.
     */
    private AppCompatActivity activity;
    private String shopContact;
    private String shopName;
    private String offerDescription;
    private String offerTitle;
    private String shopWhatsApp;
    private String shopLongitude;
    private String shopLatitude;
    private String shopId;

    public SingleOfferFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_single_offer_detail, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setup();
    }

    private void setup() {

        shopNameTextView.setText(shopName);
        offerTitleTextView.setText(offerTitle);
        offerDescriptionTextView.setText(offerDescription);
    }

    private void init() {

        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }

        offerTitle = bundle.getString("offer_title", null);
        shopName = bundle.getString("shop_name", null);
        offerDescription = bundle.getString("offer_desc", null);
        shopContact = bundle.getString("shop_contact", null);
        shopWhatsApp = bundle.getString("shop_whatsapp", null);
        shopLongitude = bundle.getString("longitude", null);
        shopLatitude = bundle.getString("latitude", null);
        shopId = bundle.getString("shop_id", null);
        activity = (AppCompatActivity) getActivity();
    }

    @OnClick(R.id.star_offer_detail_whatsapp)
    void onWhatsAppShareClick(View view) {

        PackageManager pm = activity.getPackageManager();

        Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
        try {
            // The title is URL-encoded so that spaces and symbols keep the query intact, e.g. "50%
            // off & more" becomes "50%25+off+%26+more". The phone number is inserted unencoded.
            String url = "https://api.whatsapp.com/send?phone=" + shopWhatsApp + "&text=" + URLEncoder.encode(offerTitle, "UTF-8");
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.setData(Uri.parse(url));
            // The intent is started only if the WhatsApp package can resolve the link.
            // URLEncoder's checked exception and any failure to start land in the catch.
            if (whatsappIntent.resolveActivity(pm) != null) {
                activity.startActivity(whatsappIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.star_offer_detail_call)
    public void onCallClick(View view) {

        // The call path runs only on API 23 and up, where runtime permission checks exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // With CALL_PHONE granted, ACTION_CALL dials immediately without the dialer's
            // confirmation. Otherwise the permission is requested and no call is placed on this
            // tap.
            if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) ==
                    PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shopContact));
                activity.startActivity(intent);
            } else {
                askForPermission();

            }
        }
    }

    private void askForPermission() {

        // The host activity receives this request code in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CALL_PHONE}, HomeActivity.PERMISSION_REQUEST_CHECK_CODE);

    }

    @OnClick(R.id.star_offer_detail_share)
    void onShareClick(View view) {
        // Sends the title and description, on two lines, to whichever app the system picks to
        // handle plain text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, offerTitle + "\n" + offerDescription);
        activity.startActivity(intent);
    }

    @OnClick(R.id.star_offer_detail_locate)
    void onLocationClick(View view) {

        // Builds a "loc:lat,lng (name)" query: latitude 12.9, longitude 77.6 and shop "Cafe" give
        // q=loc:12.9,77.6 (Cafe). The string is passed to Uri.parse without encoding.
        String uri = "http://maps.google.com/maps?q=loc:" + shopLatitude + "," + shopLongitude + " (" + shopName + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(uri));
        // Pins the intent to the Google Maps activity; if no such activity can be found,
        // startActivity throws ActivityNotFoundException.
        intent.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        activity.startActivity(intent);

    }
}
