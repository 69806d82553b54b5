/*
 * Shows the details of one shop and lets the user call it, open it in maps, share it, watch its
 * video and read or write reviews. onCreate binds views, then init builds the view model and
 * adapters over empty lists, then setup attaches them to views, and only then is the shop
 * requested, so the LiveData observer always finds its adapters ready. When the shop arrives,
 * setData copies its fields into views and hands its lists to the adapters. The top slider
 * position is shared by the arrow buttons, the pager's page listener and setSliderImageCount.
 * Reviews are refreshed as page 0 after a review is saved, and further pages of 3 are appended
 * with the page counter.
 */
package sytevel.areadirectory.app.com;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Collections;
import java.util.List;

import sytevel.areadirectory.app.com.customui.CustomGridLayoutManager;
import sytevel.areadirectory.app.com.customui.CustomLinearLayoutManager;
import sytevel.areadirectory.app.com.customui.OnReviewSavedListener;
import sytevel.areadirectory.app.com.customui.SaveReviewFragment;
import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.FacilitiesModel;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.http.OffersModel;
import sytevel.areadirectory.app.com.http.ReviewsResponse;
import sytevel.areadirectory.app.com.http.ShopImageModel;
import sytevel.areadirectory.app.com.http.ShopModel;
import sytevel.areadirectory.app.com.main.ImageSliderListener;
import sytevel.areadirectory.app.com.models.RatesAndReviewsDataModel;
import sytevel.areadirectory.app.com.singlelisting.CustomPagerAdapter;
import sytevel.areadirectory.app.com.singlelisting.ImageSliderFragment;
import sytevel.areadirectory.app.com.singlelisting.adapters.SingleListingFacilitiesAdapter;
import sytevel.areadirectory.app.com.singlelisting.adapters.SingleListingImage2Adapter;
import sytevel.areadirectory.app.com.singlelisting.adapters.SingleListingOffersAdapter;
import sytevel.areadirectory.app.com.singlelisting.adapters.SingleListingRatingAndReviewsAdapter;
import sytevel.areadirectory.app.com.viewmodels.SingleListingViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleListingActivity extends AppCompatActivity implements ImageSliderListener, OnReviewSavedListener {
    /**
     * Log tag, used when WhatsApp cannot be started.
     */
    private static final String TAG = SingleListingActivity.class.getSimpleName();


    //views

    @BindView(R.id.image_pager_1)
    ViewPager imagePagerOne;

    @BindView(R.id.single_service_current_image_count)
    TextView currentImageCountTextView;

    @BindView(R.id.single_service_name)
    TextView singleServiceNameTextView;

    @BindView(R.id.single_service_address)
    TextView singleServiceAddressTextView;

    @BindView(R.id.single_service_description)
    TextView singleServiceDescriptionTextView;

    @BindView(R.id.single_service_rating)
    RatingBar ratingBar;

    @BindView(R.id.single_service_facilities)
    RecyclerView facilitiesContainerRecyclerView;

    @BindView(R.id.single_service_images_container_2)
    RecyclerView singleServiceImagesTwoRecyclerView;

    @BindView(R.id.single_service_offers_container)
    RecyclerView singleServiceOffersContainer;

    @BindView(R.id.single_service_details_contact)
    TextView listingContactTextView;

    @BindView(R.id.single_service_details_locate)
    TextView listingLocationTextView;

    @BindView(R.id.single_service_details_timing)
    TextView listingTimingTextView;

    @BindView(R.id.single_service_details_home_visit)
    TextView listingHomeVisitTextView;

    @BindView(R.id.single_service_youtube)
    TextView videoTextView;

    @BindView(R.id.single_service_rating_bar)
    RatingBar listingRatingBar;

    @BindView(R.id.single_service_reviews_container)
    RecyclerView singleServiceReviewsContainer;

    @BindView(R.id.reviews_more_button)
    Button loadMoreReviewsButton;

    @BindView(R.id.write_a_review)
    TextView writeReviewTextView;

    @BindView(R.id.single_service_review_section)
    View reviewSection;

    @BindView(R.id.more_images_section)
    View moreImagesSection;

    @BindView(R.id.offers_section)
    View offersSection;

    @BindView(R.id.single_service_facilities_section)
    View facilitiesSection;


    //data

    private String shopId;
    /**
     * Kept as text from the shop model and pasted into the maps query without parsing.
     */
    private String latitude;
    private String longitude;
    private String shopName;
    /**
     * Used to build the tel: URI in onCallClick; null until the shop has loaded.
     */
    private String contact;
    /**
     * Null or empty hides the video link in setDetailsData.
     */
    private String videoUrl;

    /**
     * These start as empty lists so the adapters built in init have a non-null data set before the
     * shop loads; setListData replaces them with the model's lists.
     */
    private List<FacilitiesModel> facilities = Collections.emptyList();
    private List<ShopImageModel> galleryImages = Collections.emptyList();
    private List<ShopImageModel> sliderImages = Collections.emptyList();
    private List<OffersModel> offers = Collections.emptyList();
    private List<RatesAndReviewsDataModel> ratesAndReviews = Collections.emptyList();


    /**
     * Zero-based index of the top slider image; the shown count is this plus one.
     */
    private int currentTopSliderImagePosition = 0;
    /**
     * Index of the last review page loaded; refreshReviews resets it to 0 and loadMoreReviews
     * increments it before each request.
     */
    private int page = 0;


    //adapters

    private SingleListingFacilitiesAdapter singleListingFacilitiesAdapter;
    private SingleListingImage2Adapter imageAdapterTwo;
    private SingleListingOffersAdapter offersAdapter;
    private SingleListingRatingAndReviewsAdapter ratesAndReviewAdapter;
    private CustomPagerAdapter mCustomPagerAdapter;

    //viewmodel

    private SingleListingViewModel viewModel;

    //managers

    private CustomLinearLayoutManager customLinearLayoutManager;

    //view
    @BindView(R.id.other_data)
    View otherData;

    //fragment
    private ImageSliderFragment imageSliderFragment;


    /**
     * The launching intent must carry a data URI; its whole string form becomes the shop id until
     * setDetailsData replaces it with the model's id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_listing);
        ButterKnife.bind(this);
        shopId = this.getIntent().getData().toString();
        init();
        setup();
        setDataAccordingToShopId(shopId);
    }


    /**
     * Moves one image back, and does nothing at the first image so the index never goes below 0.
     */
    @OnClick(R.id.single_service_images_container_top_back_button)
    void topSliderBackClicked(View view){
        if(currentTopSliderImagePosition>0){
            currentTopSliderImagePosition = currentTopSliderImagePosition - 1;
            setSliderImageCount();
        }
    }


    @OnClick(R.id.reviews_more_button)
    void loadMoreReviews(View view){
        loadMoreReviews();
    }

    @OnClick(R.id.topbar_back_button)
    void backButtonClicked(View view){
        SingleListingActivity.this.onBackPressed();
    }

    @OnClick(R.id.single_service_images_container_top_forward_button)
    void topSliderForwardClicked(View view){
        // Stops at the last image. With no images the bound is -1, so nothing moves.
        if(currentTopSliderImagePosition<mCustomPagerAdapter.getCount()-1){
            currentTopSliderImagePosition = currentTopSliderImagePosition + 1;
            setSliderImageCount();
        }
    }


    /**
     * The label is one-based: at index 2 of 5 images it shows "3/5". setCurrentItem with the item
     * already shown does not fire onPageSelected again, so the call from the page listener does
     * not loop back here.
     */
    private void setSliderImageCount(){
            currentImageCountTextView.setText((currentTopSliderImagePosition+1)+"/"+ mCustomPagerAdapter.getDataSet().size());
            imagePagerOne.setCurrentItem(currentTopSliderImagePosition);
    }



    /**
     * Must run before setup, which attaches the adapters and the view model LiveData created here.
     */
    private void init(){

        // The view model is scoped to this activity, so the same instance comes back after a
        // configuration change.
        viewModel = ViewModelProviders.of(this).get(SingleListingViewModel.class);

        viewModel.init();

        imageAdapterTwo = new SingleListingImage2Adapter(this, galleryImages);
        offersAdapter = new SingleListingOffersAdapter(this,offers);
        ratesAndReviewAdapter = new SingleListingRatingAndReviewsAdapter(this, ratesAndReviews);
        customLinearLayoutManager = new CustomLinearLayoutManager(this, RecyclerView.VERTICAL,false);
        singleListingFacilitiesAdapter = new SingleListingFacilitiesAdapter(this,facilities);
        mCustomPagerAdapter = new CustomPagerAdapter(SingleListingActivity.this, sliderImages);

        imageSliderFragment = (ImageSliderFragment)getSupportFragmentManager().findFragmentById(R.id.image_slider_fragment);

        // The full-screen slider fragment comes from the layout and starts hidden;
        // onSingleServiceImageSliderClick shows it and onBackPressed hides it again.
        getSupportFragmentManager().beginTransaction().hide(imageSliderFragment).commit();
    }

    private void setup() {
        // Only the first shop in the emitted list is shown; an empty list leaves the views
        // untouched.
        viewModel.getShopLiveData().observe(this, shopModels -> {
                if(shopModels.size()>0)
                    setData(shopModels.get(0));

        });

        imagePagerOne.setAdapter(mCustomPagerAdapter);
        imagePagerOne.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared index in step when the user swipes instead of tapping the
                // arrows.
                currentTopSliderImagePosition = position;
                setSliderImageCount();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CustomGridLayoutManager manager = new CustomGridLayoutManager(SingleListingActivity.this,2);
        manager.setScrollHorizontally(false);
        manager.setScrollVertically(false);
        facilitiesContainerRecyclerView.setLayoutManager(manager);
        facilitiesContainerRecyclerView.setAdapter(singleListingFacilitiesAdapter);

        singleServiceImagesTwoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        singleServiceImagesTwoRecyclerView.setAdapter(imageAdapterTwo);

        singleServiceOffersContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        singleServiceOffersContainer.setAdapter(offersAdapter);

        customLinearLayoutManager.setScrollVertically(false);
        singleServiceReviewsContainer.setLayoutManager(customLinearLayoutManager);
        singleServiceReviewsContainer.setAdapter(ratesAndReviewAdapter);

        // fromUser is false when code calls setRating, as refreshReviews does, so only a user's
        // tap opens the review dialog, prefilled with the chosen stars.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if(fromUser){
                onWriteReviewClick(null,rating);
            }
        });
    }

    /**
     * setDetailsData runs first and sets shopId from the model, so any review request made after
     * this uses the model's id.
     */
    private void setData(ShopModel shopModel) {
        setDetailsData(shopModel);
        setListData(shopModel);
        setShopData(shopModel);
    }


    private void setDetailsData(ShopModel shopModel) {
        listingContactTextView.setText(shopModel.getContactNumber());
        contact = shopModel.getContactNumber();
        listingLocationTextView.setText(shopModel.getCity());
        listingTimingTextView.setText(shopModel.getTiming());
        videoUrl = shopModel.getVideoUrl();
        // Replaces the intent's string with the model's numeric id; the review dialog and review
        // requests send this value.
        shopId = String.valueOf(shopModel.getId());

        // isEmpty is true for both null and "", so the video link shows only for a non-empty URL.
        if(TextUtils.isEmpty(videoUrl)){
            videoTextView.setVisibility(View.GONE);
        }else{
            videoTextView.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(shopModel.getTiming())){
            listingTimingTextView.setVisibility(View.GONE);
        }


        // Shows the stored average; this bar is separate from ratingBar, which the user taps to
        // write a review.
        listingRatingBar.setRating(shopModel.getAverageRating());

        // A flag value of exactly 1 shows the home-visit note; any other value hides it.
        if(shopModel.getHomeService()==1){
            listingHomeVisitTextView.setText(getString(R.string.home_visit_available));
            listingHomeVisitTextView.setVisibility(View.VISIBLE);
        }else{
            listingHomeVisitTextView.setVisibility(View.GONE);
        }
    }

    private void setShopData(ShopModel shopModel) {
        singleServiceNameTextView.setText(shopModel.getName());
        singleServiceAddressTextView.setText(shopModel.getAddress());
        singleServiceDescriptionTextView.setText(shopModel.getDescription());
        latitude = shopModel.getLatitude();
        longitude = shopModel.getLongitude();
        shopName = shopModel.getName();
    }

    /**
     * getImageResponse() must not return null here, since both image lists are read from it
     * without a check.
     */
    private void setListData(ShopModel shopModel) {
        facilities = shopModel.getFacilities();
        galleryImages = shopModel.getImageResponse().getGalleryImages();
        sliderImages = shopModel.getImageResponse().getSliderImages();
        offers = shopModel.getOffers();
        ratesAndReviews = shopModel.getRatesAndReviews();

        if(sliderImages!=null){
            // The label starts at "1/N", where N is the slider list size.
            currentImageCountTextView.setText("1" + "/" + sliderImages.size());
            currentImageCountTextView.setVisibility(View.VISIBLE);
            imagePagerOne.setVisibility(View.VISIBLE);
        }else{
            imagePagerOne.setVisibility(View.GONE);
            currentImageCountTextView.setVisibility(View.GONE);
        }


        // Unlike the sections below, the gallery section is shown for any non-null list, even an
        // empty one.
        if(galleryImages==null){
            moreImagesSection.setVisibility(View.GONE);
        }else{
            moreImagesSection.setVisibility(View.VISIBLE);
        }



        if(offers==null||offers.size()==0) {
            offersSection.setVisibility(View.GONE);
        }else{
            offersSection.setVisibility(View.VISIBLE);
        }


        if(facilities==null || facilities.size()==0) {
            facilitiesSection.setVisibility(View.GONE);
        }else{
            facilitiesSection.setVisibility(View.VISIBLE);
        }


        // An empty review list hides the section and changes the link text to invite a first
        // review.
        if(ratesAndReviews==null||ratesAndReviews.size()==0) {
            reviewSection.setVisibility(View.GONE);
            writeReviewTextView.setText("Be the first to review ");
        }else{
            reviewSection.setVisibility(View.VISIBLE);
            writeReviewTextView.setText("Write a review ");
        }

        // Adapters get their new lists before being notified, so the refresh draws the new data.
        setDataInAdapters();
        notifyAdapters();
    }

    private void setDataInAdapters() {
        singleListingFacilitiesAdapter.setDataSet(facilities);
        mCustomPagerAdapter.setDataSet(sliderImages);
        imageAdapterTwo.setDataSet(galleryImages);
        offersAdapter.setDataSet(offers);
        ratesAndReviewAdapter.setDataSet(ratesAndReviews);
    }

    /**
     * Each adapter redraws fully; no item-level change is reported.
     */
    private void notifyAdapters() {
        singleListingFacilitiesAdapter.notifyDataSetChanged();
        imageAdapterTwo.notifyDataSetChanged();
        mCustomPagerAdapter.notifyDataSetChanged();
        offersAdapter.notifyDataSetChanged();
        ratesAndReviewAdapter.notifyDataSetChanged();
    }

    /**
     * The view model loads the shop; the result reaches setData through the observer set in setup.
     */
    public void setDataAccordingToShopId(String shopId){

        viewModel.setSingleShopData(shopId);

        // Empties the slider list and refreshes the pager so no earlier images stay on screen
        // while the new shop loads.
        if(sliderImages!=null) {
            sliderImages.clear();
        }
        mCustomPagerAdapter.notifyDataSetChanged();
    }


    /**
     * On Android M and later the call starts only if CALL_PHONE is already granted; otherwise the
     * permission is requested and the user has to tap again.
     */
    @OnClick(R.id.single_service_details_contact)
    public void onCallClick(View view) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(checkSelfPermission(Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact)));
            }else{
                askForPermission();
            }
        }
    }

    private void askForPermission() {
        // 102 is the request code the permission result is reported with.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                102);
    }

    /**
     * Shares the shop name as plain text, limited to WhatsApp by setPackage.
     */
    @OnClick(R.id.single_service_whats_app)
    void onWhatsAppShareClick(View view) {
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("text/plain");
        String text = singleServiceNameTextView.getText().toString();

        waIntent.setPackage("com.whatsapp");
        waIntent.putExtra(Intent.EXTRA_TEXT, text);

        try {
            startActivity(waIntent);
        } catch (ActivityNotFoundException ex) {
            Log.e(TAG, "WhatsApp have not been installed.");
        }
    }

    /**
     * Builds a query such as "loc:12.9,77.6 (Shop)" from the stored coordinates and the displayed
     * name, then targets the Google Maps activity by its class name.
     */
    @OnClick(R.id.single_service_details_locate)
    void onLocationClick(View view) {
        String geoLocUrl = "http://maps.google.com/maps?q=loc:";
        geoLocUrl += latitude + "," + longitude + " (" + singleServiceNameTextView.getText().toString() + ")";
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoLocUrl));
        String packageName = "com.google.android.apps.maps";
        String className = "com.google.android.maps.MapsActivity";
        mapIntent.setClassName(packageName, className);
        startActivity(mapIntent);
    }

    /**
     * Opens the video URL with any app that can view it; a null URL only shows a toast.
     */
    @OnClick(R.id.single_service_youtube)
    void onVideoClick(View view) {
        Intent i;
        if(videoUrl!=null) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
            startActivity(i);
        } else {
            Toast.makeText(SingleListingActivity.this,"Youtube not installed.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plain-text share of the shop name to any app that accepts ACTION_SEND.
     */
    @OnClick(R.id.share)
    void onShareClick(View view) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        String shareBody = singleServiceNameTextView.getText().toString();
        i.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(i);
    }


    /**
     * Needs a stored login token; the dialog gets the shop name and id from the values set when
     * the shop loaded.
     */
    @OnClick(R.id.write_a_review)
    void onWriteReviewClick(View view) {
        if(isUserLoggedOut()){
            Toast.makeText(SingleListingActivity.this,"You need to login first.",Toast.LENGTH_SHORT).show();
            return;
        }

        SaveReviewFragment fragment = new SaveReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_name",shopName);
        bundle.putString("shop_id",shopId);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(),"ReviewFragment");
    }


    /**
     * Same as the click handler but also passes the stars chosen on ratingBar, so the dialog opens
     * with that rating.
     */
    private void onWriteReviewClick(View view,float rating) {

        if(isUserLoggedOut()){
            Toast.makeText(SingleListingActivity.this,"You need to login first.",Toast.LENGTH_SHORT).show();
            return;
        }

        SaveReviewFragment fragment = new SaveReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_name",shopName);
        bundle.putFloat("rating",rating);
        bundle.putString("shop_id",shopId);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(),"ReviewFragment");
    }

    /**
     * Logged out means no token is stored in PrefManager.
     */
    private boolean isUserLoggedOut() {
        return PrefManager.getToken(SingleListingActivity.this) == null;
    }

    /**
     * Called by the review dialog after a review is saved.
     */
    @Override
    public void onReviewSaved(float rating, String name) {
        refreshReviews(rating, name);
    }

    /**
     * Shows the new rating on the tap bar, then fetches the first page of 3 reviews (page index 0)
     * and replaces the current list with it.
     */
    public void refreshReviews(float rating, String name){
        ratingBar.setRating(rating);
        Api.getInstance().create(Methods.class).getReviews(shopId,3,0).enqueue(new Callback<ReviewsResponse>() {
            @Override
            public void onResponse(Call<ReviewsResponse> call, Response<ReviewsResponse> response) {
                try {
                    // The body is read before clear(), so a null body leaves the list as it was.
                    List<RatesAndReviewsDataModel> reviews = response.body().getNestedReviewsResponse().getReviews();
                    ratesAndReviews.clear();
                    ratesAndReviews.addAll(reviews);
                    ratesAndReviewAdapter.notifyDataSetChanged();
                    // The section is shown even if it was hidden because the shop had no reviews
                    // before.
                    reviewSection.setVisibility(View.VISIBLE);
                    // Paging starts again after the first page that is now shown.
                    page = 0;
                    loadMoreReviewsButton.setVisibility(View.VISIBLE);
                }catch(Exception e){
                    e.printStackTrace();
                    Toast.makeText(SingleListingActivity.this,"Failed to fetch reviews.",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReviewsResponse> call, Throwable t) {
                Toast.makeText(SingleListingActivity.this,"Failed to fetch reviews.",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadMoreReviews(){
        // Requests the next page of 3 reviews and appends it. A failed response takes the page
        // counter back, so the same page is asked for again.
        Api.getInstance().create(Methods.class).getReviews(shopId,3,++page).enqueue(new Callback<ReviewsResponse>() {
            @Override
            public void onResponse(Call<ReviewsResponse> call, Response<ReviewsResponse> response) {
                try {
                    ratesAndReviews.addAll(response.body().getNestedReviewsResponse().getReviews());
                    ratesAndReviewAdapter.notifyDataSetChanged();
                    // Hides the button once the loaded count matches the server's total; with 7
                    // reviews, a refresh shows 3, two loads bring 6 and then 7, and the button
                    // hides.
                    if(response.body().getNestedReviewsResponse().getTotalReviewsCount() == ratesAndReviews.size()){
                        loadMoreReviewsButton.setVisibility(View.GONE);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    // Also taken when the body is null or the append throws, so the next tap asks
                    // for the same page again.
                    page--;
                    Toast.makeText(SingleListingActivity.this,"Failed to fetch reviews.",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReviewsResponse> call, Throwable t) {
                page--;
                Toast.makeText(SingleListingActivity.this,"Failed to fetch reviews.",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hands the tapped image list and position to the full-screen slider, shows it and hides the
     * rest of the page.
     */
    @Override
    public void onSingleServiceImageSliderClick(List<ShopImageModel> models, int position) {
        imageSliderFragment.setImages(models);
        imageSliderFragment.setSelectedImage(position);
        getSupportFragmentManager().beginTransaction().show(imageSliderFragment).commit();
        otherData.setVisibility(View.GONE);
    }

    /**
     * Back first closes the full-screen slider and restores the page; only when it is not visible
     * does back leave the activity.
     */
    @Override
    public void onBackPressed() {
        if(imageSliderFragment.isVisible()){
            getSupportFragmentManager().beginTransaction().hide(imageSliderFragment).commit();
            otherData.setVisibility(View.VISIBLE);
        }else{
            super.onBackPressed();
        }
    }
}
