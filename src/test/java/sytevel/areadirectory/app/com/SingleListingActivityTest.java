/*
 * Drives SingleListingActivity under Robolectric, using the api object and waitUntil inherited
 * from Host. Each test opens a shop page from an intent whose data is the shop id, waits for the
 * shop name to appear, then reads views, taps controls and checks started intents, toasts and the
 * requests api recorded. Review tests log in first through the profile and OTP calls, so a token
 * is in preferences before the page opens. Tests that must see the page while a call is pending
 * hold api's lock, which holds back the reply until the block ends.
 */
package sytevel.areadirectory.app.com;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.singlelisting.ImageSliderFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleListingActivityTest extends Host {
    /**
     * Intents are built against this Robolectric application, and shadowOf(app) records the
     * activities it starts and the permissions granted to it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can drive the lifecycle later with pause, stop, start and resume; openShop
     * reassigns both this and shop.
     */
    private ActivityController<SingleListingActivity> page;
    private SingleListingActivity shop;

    // built as HomeActivity.onSingleListingClick builds it: the shop id as the intent's data
    private void openShop(String id, String name) {
        Intent intent = new Intent(app, SingleListingActivity.class).setData(Uri.parse(id));
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // page asks for its shop at once; waitUntil then blocks until the reply has filled in the
        // name.
        page = Robolectric.buildActivity(SingleListingActivity.class, intent).setup();
        shop = page.get();
        waitUntil(() -> text(R.id.single_service_name).equals(name));
    }

    private String text(int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return shop.findViewById(id).getVisibility();
    }

    private int count(int id) {
        // Counts adapter items, not laid out rows, so it holds even for items scrolled off screen.
        return ((RecyclerView) shop.findViewById(id)).getAdapter().getItemCount();
    }

    // ButterKnife ignores a click until the previous one's re-enabling runnable has run
    private void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        click(shop.findViewById(id));
    }

    private Intent started() {
        // Each call removes the intent it returns, so repeated calls give the starts in order and
        // null once none are left.
        return shadowOf(app).getNextStartedActivity();
    }

    private void rateOneStarOnThePage() {
        // A right key press moves the page's rating bar up one step, from no stars to the one star
        // the review tests expect, as a user's touch would.
        shop.findViewById(R.id.single_service_rating).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(getMainLooper()).idle();
    }

    private DialogFragment reviewDialog() {
        // Null when no review dialog is shown, which is how tests check that the dialog has
        // closed.
        return (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("ReviewFragment");
    }

    private void logIn() throws IOException {
        Methods methods = Api.getInstance().create(Methods.class);
        // Both calls run synchronously; the profile update returns an OTP reference, which is sent
        // back with the last OTP that api issued to get the token.
        String ref = methods.updateProfile("Test User", "", "9812345678", null).execute().body().getProfileUpdate().getOtpReference();
        // Stored in preferences before openShop, so the page opens as a logged in user.
        PrefManager.setToken(app, methods.verifyOtp(api.lastOtp(), ref).execute().body().getProfile().getToken());
    }

    private String shownReview(RecyclerView reviews, int position) {
        // getChildAt indexes laid out rows, so position 0 is the top review only while the list is
        // at its start.
        return ((TextView) reviews.getChildAt(position).findViewById(R.id.single_service_review_description)).getText().toString();
    }

    @Test
    public void shopPageShowsDetailsSlidesGalleryAndPagesReviews() {
        openShop("1", "Spice Route Restaurant");
        assertEquals("12 Lake Road, Green Park", text(R.id.single_service_address));
        assertTrue(text(R.id.single_service_description).startsWith("North and South Indian dishes"));
        assertEquals("9800000001", text(R.id.single_service_details_contact));
        assertEquals("Riverton", text(R.id.single_service_details_locate));
        assertEquals("11:00 AM - 11:00 PM", text(R.id.single_service_details_timing));
        assertEquals(View.GONE, visibility(R.id.single_service_details_home_visit));
        assertEquals(View.VISIBLE, visibility(R.id.single_service_youtube));
        // The tolerance absorbs float rounding of the shown rating.
        assertEquals(3.9f, ((RatingBar) shop.findViewById(R.id.single_service_rating_bar)).getRating(), 0.05f);
        assertEquals(4, count(R.id.single_service_images_container_2));
        assertEquals(2, count(R.id.single_service_offers_container));
        assertEquals(4, count(R.id.single_service_facilities));
        assertEquals(View.VISIBLE, visibility(R.id.offers_section));
        assertEquals(View.VISIBLE, visibility(R.id.single_service_facilities_section));

        ViewPager slides = shop.findViewById(R.id.image_pager_1);
        assertEquals(3, slides.getAdapter().getCount());
        // The counter is 1-based: slide index 0 shows "1/3".
        assertEquals("1/3", text(R.id.single_service_current_image_count));
        // Three forward taps from the first slide go 1, 2, 3 and the third leaves it on the last
        // slide rather than wrapping, so it reads "3/3"; one back tap gives index 1, shown as
        // "2/3".
        for (int i = 0; i < 3; i++) click(R.id.single_service_image_1_forward);
        assertEquals("3/3", text(R.id.single_service_current_image_count));
        click(R.id.single_service_image_1_back);
        assertEquals("2/3", text(R.id.single_service_current_image_count));
        assertEquals(1, slides.getCurrentItem());

        // 7 reviews: 3 come with the shop, "more" adds 3 and then the last one and hides
        assertEquals(View.VISIBLE, visibility(R.id.single_service_review_section));
        assertEquals(3, count(R.id.single_service_reviews_container));
        RecyclerView reviews = shop.findViewById(R.id.single_service_reviews_container);
        // Rows arrive with the reply, so the test waits on laid out child count: 3 plus 3 gives 6
        // with the button still shown, and the second tap adds the seventh and hides it.
        click(R.id.reviews_more_button);
        waitUntil(() -> reviews.getChildCount() == 6);
        assertEquals(View.VISIBLE, visibility(R.id.reviews_more_button));
        click(R.id.reviews_more_button);
        waitUntil(() -> reviews.getChildCount() == 7);
        assertEquals(View.GONE, visibility(R.id.reviews_more_button));
        // The last recorded review request, from the second tap, asked for page 2 with a limit of
        // 3.
        Map<String, String> paged = api.lastRequest("shop/shopApi/getShopReviews");
        assertEquals("3", paged.get("limit"));
        assertEquals("2", paged.get("page"));

        RecyclerView gallery = shop.findViewById(R.id.single_service_images_container_2);
        // Tapping the second gallery image, index 1, opens the image slider on it, shown 1-based
        // as "2/4", and hides the rest of the page.
        click(gallery.getChildAt(1).findViewById(R.id.single_service_image_2));
        ImageSliderFragment slider = (ImageSliderFragment) shop.getSupportFragmentManager().findFragmentById(R.id.image_slider_fragment);
        assertTrue(slider.isVisible());
        assertEquals(View.GONE, visibility(R.id.other_data));
        assertEquals("2/4", text(R.id.image_slider_fragment_image_count));
        // tapping the thumbnail already shown, then swiping on, still moves the counter
        RecyclerView thumbnails = shop.findViewById(R.id.single_service_image_slider_images_recycler_view);
        click(thumbnails.getChildAt(1));
        ((ViewPager) shop.findViewById(R.id.big_image_container)).setCurrentItem(2);
        assertEquals("3/4", text(R.id.image_slider_fragment_image_count));
        // The first back press only closes the slider and brings the page back; the second one
        // finishes the activity.
        shop.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(slider.isVisible());
        assertEquals(View.VISIBLE, visibility(R.id.other_data));
        assertFalse(shop.isFinishing());
        shop.onBackPressed();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void emptySectionsOfAShopAreHidden() {
        openShop("7", "BrightSpark Electricals");
        assertEquals(View.GONE, visibility(R.id.single_service_details_timing));
        assertEquals(View.GONE, visibility(R.id.single_service_youtube));
        assertEquals(View.GONE, visibility(R.id.offers_section));
        assertEquals(View.GONE, visibility(R.id.single_service_facilities_section));
        assertEquals(View.GONE, visibility(R.id.single_service_review_section));
        assertEquals(View.GONE, visibility(R.id.image_pager_1));
        assertEquals(View.GONE, visibility(R.id.single_service_current_image_count));
        assertEquals(View.GONE, visibility(R.id.more_images_section));
        click(R.id.single_service_image_1_forward); // no slides: the arrow moves nothing
        // The trailing space is part of the expected text.
        assertEquals("Be the first to review ", text(R.id.write_a_review));
        assertEquals(View.VISIBLE, visibility(R.id.single_service_details_home_visit));
        assertEquals("Home visit available", text(R.id.single_service_details_home_visit));
    }

    @Test
    public void aShopOpenedAfterAnotherShowsNothingOfTheFirstWhileLoading() {
        openShop("1", "Spice Route Restaurant");
        // The first page is finished before the second is built, so both never run as one visible
        // page.
        shop.finish();
        synchronized (api) { // the second shop's reply waits
            shop = Robolectric.buildActivity(SingleListingActivity.class,
                    new Intent(app, SingleListingActivity.class).setData(Uri.parse("7"))).setup().get();
            // While the reply is held, the name and contact views must be empty rather than
            // showing the first shop.
            assertEquals("", text(R.id.single_service_name));
            assertEquals("", text(R.id.single_service_details_contact));
        }
        // Once the lock is released the held reply arrives and fills in the second shop.
        waitUntil(() -> text(R.id.single_service_name).equals("BrightSpark Electricals"));
    }

    @Test
    public void shopActionsCallShareMapAndPlayVideo() {
        openShop("1", "Spice Route Restaurant");
        click(R.id.single_service_call);
        // Without CALL_PHONE, Robolectric records the permission request as a started intent with
        // this action, and the next started() returning null shows that no call was placed.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        assertNull(started()); // no call without the permission
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(shop).getLastRequestedPermission().requestedPermissions);
        // After the grant the same tap starts ACTION_CALL to the tel: URI of the shown contact
        // number.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.single_service_call);
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9800000001", call.getDataString());

        click(R.id.single_service_whatsapp);
        Intent whatsApp = started();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("Spice Route Restaurant", whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.single_service_location);
        Intent map = started();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map URI carries the shop's coordinates and its name in parentheses, and the intent
        // names the maps app's package through its component.
        assertEquals("http://maps.google.com/maps?q=loc:22.5815,88.4125 (Spice Route Restaurant)", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getComponent().getPackageName());

        click(R.id.single_service_youtube);
        Intent video = started();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://video.example.com/spice-route-tour", video.getDataString());

        click(R.id.single_service_share);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Spice Route Restaurant", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAuthTokenReviewingAsksToLogIn() {
        openShop("1", "Spice Route Restaurant");
        click(R.id.tap_to_rate_layout);
        assertEquals("You need to login first.", ShadowToast.getTextOfLatestToast());
        rateOneStarOnThePage();
        // Both ways in, the tap-to-rate row and the rating bar, show the login toast, so two
        // toasts in all and no dialog.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("You need to login first.", ShadowToast.getTextOfLatestToast());
        assertNull(reviewDialog());
    }

    @Test
    public void loggedInUserSavesAValidReviewWhichIsShownFirst() throws IOException {
        logIn();
        openShop("1", "Spice Route Restaurant");

        rateOneStarOnThePage();
        View dialog = reviewDialog().requireView();
        assertEquals("Spice Route Restaurant", ((TextView) dialog.findViewById(R.id.review_shop_name)).getText().toString());
        assertEquals(1f, ((RatingBar) dialog.findViewById(R.id.review_rating_bar)).getRating(), 0f);
        EditText description = dialog.findViewById(R.id.review_description);
        // An empty text and a 100 character text are both rejected, while 99 characters pass
        // below, so the accepted length ends at 99.
        for (String invalid : new String[]{"", "x".repeat(100)}) {
            description.setText(invalid);
            click(dialog.findViewById(R.id.review_save));
            assertEquals("Invalid review.", ShadowToast.getTextOfLatestToast());
        }
        // Null here shows the rejected texts never reached the server.
        assertNull(api.lastRequest("shop/shopApi/saveReviews"));

        String review = "y".repeat(99);
        description.setText(review);
        click(dialog.findViewById(R.id.review_save));
        waitUntil(() -> "Thanks for review.".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> saved = api.lastRequest("shop/shopApi/saveReviews");
        assertEquals("1", saved.get("shop_id"));
        // The one star rating is sent as the float string "1.0".
        assertEquals("1.0", saved.get("rating_stars"));
        assertEquals(review, saved.get("desc"));
        assertNull(reviewDialog());
        RecyclerView reviews = shop.findViewById(R.id.single_service_reviews_container);
        // The saved review comes in at the top while the list stays at 3 rows.
        waitUntil(() -> reviews.getChildCount() == 3 && review.equals(shownReview(reviews, 0)));
        assertEquals("Test", ((TextView) reviews.getChildAt(0).findViewById(R.id.single_service_review_name)).getText().toString());

        // cancelled while the save is still on its way: the saved review still comes in
        click(R.id.tap_to_rate_layout);
        dialog = reviewDialog().requireView();
        ((RatingBar) dialog.findViewById(R.id.review_rating_bar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.review_description)).setText("Quick service.");
        // Save and cancel both run while the reply is held, so the dialog is gone before the save
        // finishes; after release the review still lands first and the thanks toast shows.
        synchronized (api) {
            click(dialog.findViewById(R.id.review_save));
            click(dialog.findViewById(R.id.review_cancel));
            assertNull(reviewDialog());
        }
        waitUntil(() -> "Quick service.".equals(shownReview(reviews, 0)));
        assertEquals("Thanks for review.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewSavedWhileTheAppIsAwayClosesItsDialog() throws IOException {
        logIn();
        openShop("1", "Spice Route Restaurant");
        click(R.id.tap_to_rate_layout);
        View dialog = reviewDialog().requireView();
        ((RatingBar) dialog.findViewById(R.id.review_rating_bar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.review_description)).setText("Quick service.");
        synchronized (api) {
            click(dialog.findViewById(R.id.review_save));
            // The page is paused and stopped before the held reply can arrive, so the save
            // finishes while the page is in the background.
            page.pause().stop();
        }
        waitUntil(() -> "Thanks for review.".equals(ShadowToast.getTextOfLatestToast()));
        page.start().resume();
        shadowOf(getMainLooper()).idle();
        // On return the dialog the save belonged to is gone.
        assertNull(reviewDialog());
    }

    @Test
    public void firstReviewOfAShopShowsTheReviewSection() throws IOException {
        logIn();
        openShop("7", "BrightSpark Electricals");
        // Shop 7 has no reviews, so the section starts hidden, and the first saved review makes it
        // visible with one row.
        assertEquals(View.GONE, visibility(R.id.single_service_review_section));
        click(R.id.tap_to_rate_layout);
        View dialog = reviewDialog().requireView();
        ((RatingBar) dialog.findViewById(R.id.review_rating_bar)).setRating(5);
        ((EditText) dialog.findViewById(R.id.review_description)).setText("Fixed the wiring fast.");
        click(dialog.findViewById(R.id.review_save));
        RecyclerView reviews = shop.findViewById(R.id.single_service_reviews_container);
        waitUntil(() -> reviews.getChildCount() == 1);
        assertEquals(View.VISIBLE, visibility(R.id.single_service_review_section));
        assertEquals("Fixed the wiring fast.", shownReview(reviews, 0));
    }
}
