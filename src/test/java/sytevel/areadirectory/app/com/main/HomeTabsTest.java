/*
 * Robolectric tests that drive HomeActivity through its star offers, notifications and profile
 * tabs, the OTP dialog, the navigation drawer and the location picker. They check shown views,
 * started intents and the form fields the app sent to `api`, which are read back through
 * `request`. Each test starts from the area and FCM token that storeArea puts in PrefManager, then
 * builds the screen with openHome and picks a page with tab. Posted main-thread work runs only
 * when the test idles the main looper, so click, slide, idleFor and the waits on `api` decide when
 * replies and animations take effect.
 */
package sytevel.areadirectory.app.com.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import sytevel.areadirectory.app.com.LocationSearchActivity;
import sytevel.areadirectory.app.com.PrefManager;
import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.SingleListingActivity;
import sytevel.areadirectory.app.com.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The star offers, notifications and profile tabs, OTP, the drawer and changing area. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends Host {
    /**
     * The Robolectric application; PrefManager reads and writes through it, and the shadows for
     * permissions, the package manager and the content resolver are taken from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openHome or directly by a test; tab, saveProfile and the assertions all look views up
     * in it, so it must be built before any of them run.
     */
    private HomeActivity home;

    /**
     * Runs before every test, so HomeActivity always starts with an area chosen and an FCM token
     * stored.
     */
    @Before
    public void storeArea() {
        PrefManager.setLocationName(app, "Green Park");
        PrefManager.setLocationId(app, "place-green-park");
        PrefManager.setLocationLatitude(app, "22.5810");
        PrefManager.setLocationLongitude(app, "88.4120");
        // This token is what the notification requests are expected to carry, as in the "fcm-1
        // auth-1" and "fcm-1 1" checks.
        PrefManager.setFCMToken(app, "fcm-1");
    }

    @Test
    public void starOffersShowCardsAndOpenOfferAndShop() {
        openHome();
        RecyclerView list = tab(1, R.id.star_offers_container);
        // The offers arrive asynchronously. The wait also needs a laid-out child, because
        // getChildAt(0) is read next and returns null before the first layout.
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
        assertEquals(View.GONE, home.findViewById(R.id.no_offers_found_layout).getVisibility());
        View card = list.getChildAt(0);
        // The cast fails the test unless the card background is a plain colour, and the next line
        // requires that colour to be one of R.array.random_colors.
        int colour = ((ColorDrawable) card.getBackground()).getColor();
        assertTrue(Arrays.stream(app.getResources().getIntArray(R.array.random_colors)).anyMatch(c -> c == colour));
        assertEquals("Green Park, Riverton", text(card, R.id.star_offer_shop_address));

        click(card);
        // The offer dialog is found by its fragment tag. The click before it idled the looper, so
        // the fragment transaction has already run.
        View offer = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("offer_detail_fragment")).getView();
        assertEquals("20% off on family meals", text(offer, R.id.star_offer_detail_offer_title));
        assertEquals("Spice Route Restaurant", text(offer, R.id.star_offer_detail_shop_name));
        assertEquals("Valid on orders above 999 for dine-in, all week.", text(offer, R.id.star_offer_detail_description));
        click(offer.findViewById(R.id.star_offer_detail_locate));
        // The locate button is expected to build a maps URL of the form "loc:lat,lng (shop name)"
        // from the offer's coordinates and shop name.
        assertEquals("http://maps.google.com/maps?q=loc:22.5815,88.4125 (Spice Route Restaurant)", nextStarted().getDataString());
        // ACTION_CALL needs CALL_PHONE granted. The assertion below expects the call intent
        // itself, so the permission is granted before the tap.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(offer.findViewById(R.id.star_offer_detail_call));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL + " tel:9800000001", call.getAction() + " " + call.getDataString());
        click(offer.findViewById(R.id.star_offer_detail_share));
        assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).contains("Valid on orders above 999 for dine-in, all week."));
        // Without an app that resolves the https VIEW intent there is no target for the WhatsApp
        // button. The expected link carries the number with a 91 prefix and the URL-encoded title:
        // "20% off on family meals" becomes "20%25+off+on+family+meals".
        installWhatsApp();
        click(offer.findViewById(R.id.star_offer_detail_whatsapp));
        assertEquals("https://api.whatsapp.com/send?phone=919800000001&text=20%25+off+on+family+meals", nextStarted().getDataString());

        // The shop name on the card, not on the dialog, opens the listing; its data string carries
        // the shop id "1".
        click(card.findViewById(R.id.star_offer_shop_name));
        Intent shop = nextStarted();
        // Class name and data are joined into one string so that a failure message shows both.
        assertEquals(SingleListingActivity.class.getName() + " 1", shop.getComponent().getClassName() + " " + shop.getDataString());
    }

    @Test
    public void starOffersWithoutAnswerShowNoOffersLayout() {
        // Set before openHome, so the star offers fetch itself fails.
        System.setProperty("api.base.url", "http://localhost:1/"); // nothing answers there
        openHome();
        RecyclerView list = tab(1, R.id.star_offers_container);
        // A single idle is expected to be enough for the failed fetch to hide the list and show
        // the empty layout.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_offers_found_layout).getVisibility());
    }

    @Test
    public void notificationsListAndTapOpensLinkAndMarksRead() {
        // With an auth token stored, the notifications request must carry both the FCM token and
        // this token.
        PrefManager.setToken(app, "auth-1");
        openHome();
        RecyclerView list = tab(2, R.id.notifications_container);
        awaitChange(list);
        // request joins the named fields of the last request on that path with spaces, in the
        // order the keys are given.
        assertEquals("fcm-1 auth-1", request("notification/notificationApi/get", "fcm_token", "token"));
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Read about this week's deals on our blog.", text(row, R.id.notification_description));
        assertEquals("35 minutes ago", text(row, R.id.notification_time));
        ImageView bell = row.findViewById(R.id.notification_bell);
        // getCreatedFromResId tells which drawable resource the bell was made from; the first
        // notification starts unread.
        assertEquals(R.drawable.ic_bell_unread, shadowOf(bell.getDrawable()).getCreatedFromResId());

        click(row);
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW + " https://blog.example.com/riverton-deals", link.getAction() + " " + link.getDataString());
        // The bell only turns to the read icon after the markRead call, so the test waits for it
        // instead of asserting at once.
        waitUntil(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.drawable.ic_bell_read);
        // markRead carries the notification id 1 plus both identities, the FCM token and the auth
        // token.
        assertEquals("1 fcm-1 auth-1", request("notification/notificationApi/markRead", "noti_id", "fcm_token", "token"));

        // scrolling recycles this row's holder for an unread notification
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), 1);
        // Rebinding the same holder to position 1, an unread notification, must put the unread
        // bell back. If binding only ever set the read icon, the recycled row would keep showing
        // read.
        assertEquals(R.drawable.ic_bell_unread, shadowOf(bell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void notificationActionsCategoryPageAndPlain() {
        openHome();
        RecyclerView list = tab(2, R.id.notifications_container);
        awaitChange(list);
        click(list.getChildAt(1)); // category_page
        // A category_page action shows the search fragment in place of the pager.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.search_fragment).isVisible());
        assertEquals(View.GONE, home.findViewById(R.id.home_view_pager).getVisibility());
        // Marking read happens after the tap's visible effect, so the test polls until id 2 has
        // been sent.
        waitUntil(() -> "2".equals(request("notification/notificationApi/markRead", "noti_id")));

        click(list.getChildAt(2)); // no action
        // nextStarted gives null when no activity was started, which is how "no action" is
        // checked.
        assertNull(nextStarted());
        // Even a notification with no action is still marked read, here as id 3.
        waitUntil(() -> "3".equals(request("notification/notificationApi/markRead", "noti_id")));
    }

    @Test
    public void profileSaveSendsUpdateAndAsksForOtpAndPictureIsPicked() throws Exception {
        // The stored name and contact are expected to prefill the profile form.
        PrefManager.setProfileName(app, "Asha Rao");
        PrefManager.setProfileContact(app, "9800000001");
        PrefManager.setToken(app, "auth-1");
        openHome();
        EditText name = tab(3, R.id.profile_full_name);
        assertEquals("Asha Rao", name.getText().toString());
        assertEquals("9800000001", ((EditText) home.findViewById(R.id.profile_contact)).getText().toString());
        // The saved values differ from the prefilled ones, so the request can only carry them if
        // the form fields are read at save time.
        saveProfile("Asha R. Rao", "asha@example.com", "9876543210");
        // The update goes to the path with a trailing slash, "user/userApi/".
        assertEquals("Asha R. Rao asha@example.com 9876543210 auth-1", request("user/userApi/", "name", "email", "mobile", "token"));
        // The Snackbar's text view is found through the material library's id.
        TextView snack = home.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("An OTP has been sent to 9876543210.", snack.getText().toString());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("OTP").isVisible());

        Uri picked = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 12x7 image is written so that the size of the bitmap shown later proves these bytes
        // were decoded, not a default picture.
        ImageIO.write(new BufferedImage(12, 7, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        click(home.findViewById(R.id.profile_pic));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(210, pick.requestCode);
        assertEquals("image/*", pick.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        // receiveResult delivers the picked Uri to the activity as if the picker had returned it.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap shown = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.profile_pic)).getDrawable()).getBitmap();
        assertEquals("12x7", shown.getWidth() + "x" + shown.getHeight());
    }

    @Test
    public void pictureReachesTheProfileTabAfterTheActivityIsRecreated() throws Exception {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = screen.get();
        // The profile page is created before the recreation, so after it the pager restores that
        // page.
        tab(3, R.id.profile_pic);
        home = screen.recreate().get(); // a rotation: the pager restores its pages without getItem
        Uri picked = Uri.parse("content://media/external/images/2");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(5, 9, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        click(home.findViewById(R.id.profile_pic));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap shown = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.profile_pic)).getDrawable()).getBitmap();
        // A width of 5 shows that the picture reached the restored page, not a page that has been
        // dropped.
        assertEquals(5, shown.getWidth());
    }

    @Test
    public void profileSaveThatNeedsNoOtpOpensNoDialog() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> { // a server that stores the update at once
            // verify_otp 0 marks the update as already stored, so the app is expected to show
            // public_msg and ask for no OTP.
            byte[] body = "{\"succ\":true,\"public_msg\":\"Your profile has been updated.\",\"res\":{\"verify_otp\":0}}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            openHome();
            tab(3, R.id.profile_full_name);
            // Set only after the screen and tab have loaded, so the later save request is expected
            // to reach this server while the earlier fetches did not.
            System.setProperty("api.base.url", "http://localhost:" + server.getAddress().getPort() + "/");
            ((EditText) home.findViewById(R.id.profile_full_name)).setText("Asha Rao");
            ((EditText) home.findViewById(R.id.profile_contact)).setText("9876543210");
            click(home.findViewById(R.id.profile_save));
            // The Snackbar view does not exist until the reply is handled, so the test waits for
            // it before reading the text.
            waitUntil(() -> home.findViewById(com.google.android.material.R.id.snackbar_text) != null);
            TextView snack = home.findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals("Your profile has been updated.", snack.getText().toString());
            assertNull(home.getSupportFragmentManager().findFragmentByTag("OTP"));
        } finally {
            // Stopped in finally, so a failed assertion still frees the port.
            server.stop(0);
        }
    }

    @Test
    public void profileFieldRules() {
        openHome();
        EditText name = tab(3, R.id.profile_full_name);
        EditText email = home.findViewById(R.id.profile_email);
        EditText contact = home.findViewById(R.id.profile_contact);
        View nameWarning = home.findViewById(R.id.profile_full_name_warning);
        View emailWarning = home.findViewById(R.id.profile_email_warning);
        View contactWarning = home.findViewById(R.id.profile_contact_warning);
        // Names warn on a hyphen or a digit but accept "A. Rao". An empty email gives no warning,
        // since email is optional. A contact warns when it is short ("98765") or has a space, and
        // is accepted as 10 digits.
        String[][] cases = { // field, typed text, warning shown?
                {"name", "Asha-Rao", "y"}, {"name", "A. Rao", "n"}, {"name", "Asha2", "y"},
                {"email", "asha@", "y"}, {"email", "", "n"}, {"email", "asha@example.com", "n"},
                {"contact", "98765", "y"}, {"contact", "98765 43210", "y"}, {"contact", "9876543210", "n"}};
        for (String[] c : cases) {
            EditText field = c[0].equals("name") ? name : c[0].equals("email") ? email : contact;
            View warning = c[0].equals("name") ? nameWarning : c[0].equals("email") ? emailWarning : contactWarning;
            field.setText(c[1]);
            // The whole case is joined into the failure message, so a failure names the field and
            // the text typed.
            assertEquals(String.join(" ", c), c[2].equals("y"), warning.getVisibility() == View.VISIBLE);
        }
        // Each trio breaks exactly one field: the name, the email or the contact.
        for (String[] bad : new String[][]{{"Asha-Rao", "", "9876543210"}, {"Asha", "asha@", "9876543210"}, {"Asha", "", "98765"}}) {
            name.setText(bad[0]);
            email.setText(bad[1]);
            contact.setText(bad[2]);
            // The toast record is reset so that the latest toast can only come from this tap.
            ShadowToast.reset();
            click(home.findViewById(R.id.profile_save));
            assertEquals("Please fill the mandatory fields.", ShadowToast.getTextOfLatestToast());
            assertTrue(home.findViewById(R.id.profile_save).isEnabled()); // no request started
        }
        saveProfile("Asha", "", "9876543210"); // email is optional: sent without one
        assertEquals("Asha 9876543210", request("user/userApi/", "name", "mobile"));
        // An empty email must leave the key out altogether, not send an empty value.
        assertFalse(api.lastRequest("user/userApi/").containsKey("email"));
    }

    @Test
    public void rightOtpStoresProfileAndRefreshesForm() {
        openHome();
        tab(3, R.id.profile_full_name);
        // The trailing space in the name is kept, so the refreshed form can show the value the
        // server stored.
        saveProfile("Asha Rao ", "asha@example.com", "9876543210");
        DialogFragment otp = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("OTP");
        ((EditText) otp.getView().findViewById(R.id.otp_pin_view)).setText(api.lastOtp());
        click(otp.getView().findViewById(R.id.otp_submit));
        // The token is stored only when the verify reply is handled, so the test waits for it.
        waitUntil(() -> PrefManager.getToken(app) != null);
        assertEquals(api.lastOtp(), request("user/userApi/verifyOtp", "otp"));
        assertEquals("Asha Rao asha@example.com 9876543210", PrefManager.getProfileName(app) + " "
                + PrefManager.getProfileEmail(app) + " " + PrefManager.getProfileContact(app));
        // Once verification succeeds the OTP dialog is dismissed.
        assertFalse(otp.isAdded());
        // the form now shows what the server stored (it trims the name)
        assertEquals("Asha Rao", ((EditText) home.findViewById(R.id.profile_full_name)).getText().toString());
    }

    @Test
    public void wrongOtpAndResendLockout() {
        openHome();
        tab(3, R.id.profile_full_name);
        saveProfile("Asha Rao", "", "9876543210");
        DialogFragment otp = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("OTP");
        View dialog = otp.getView();
        // The issued code is read so that the typed pin can differ from it: 1111 if the code
        // happens to be 0000, otherwise 0000.
        String code = api.lastOtp();
        ((EditText) dialog.findViewById(R.id.otp_pin_view)).setText(code.equals("0000") ? "1111" : "0000");
        click(dialog.findViewById(R.id.otp_submit));
        TextView message = dialog.findViewById(R.id.otp_verification_result_message);
        waitUntil(() -> message.getText().toString().equals("Wrong OTP."));
        assertEquals(Color.RED, message.getCurrentTextColor());
        // A wrong OTP must not store any auth token.
        assertNull(PrefManager.getToken(app));

        Button resend = dialog.findViewById(R.id.otp_resend);
        TextView timer = dialog.findViewById(R.id.otp_resend_timer);
        // Resend is locked as soon as the dialog opens.
        assertFalse(resend.isEnabled());
        idleFor(60);
        // After 60 s the countdown shows 59 or 60 seconds left, which points to a lock of about
        // 120 s; the 61 s that follow (121 s in all) unlock it.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("You can resend the code in (59|60) seconds."));
        assertFalse(resend.isEnabled());
        idleFor(61);
        assertTrue(resend.isEnabled());
        click(resend);
        // A resend locks the button again at once.
        assertFalse(resend.isEnabled());
        waitUntil(() -> "OTP resend successful.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9876543210", request("user/userApi/reSendOtp", "mobile"));
        // The same lock restarts after a resend: still locked at 119 s, unlocked by 121 s.
        idleFor(119);
        assertFalse(resend.isEnabled());
        idleFor(2);
        assertTrue(resend.isEnabled());
    }

    @Test
    public void otpCheckWithoutAnswerStopsProgressAndSaysSo() {
        openHome();
        tab(3, R.id.profile_full_name);
        saveProfile("Asha Rao", "", "9876543210");
        View dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("OTP")).getView();
        // Set once the dialog is open, so only the verification request fails.
        System.setProperty("api.base.url", "http://localhost:1/"); // nothing answers there
        ((EditText) dialog.findViewById(R.id.otp_pin_view)).setText(api.lastOtp());
        click(dialog.findViewById(R.id.otp_submit));
        View progress = dialog.findViewById(R.id.otp_verification_progress_bar);
        // The progress bar must leave the visible state on failure; the test waits for that, not
        // for a fixed time.
        waitUntil(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals("OTP verification failed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensPagesAndStoresNotificationOption() {
        // Starting with notifications off lets the switch tap below show a change to on.
        PrefManager.setNotificationOption(app, false);
        openHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        View hamburger = home.findViewById(R.id.toolbar_hamburger);
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        click(hamburger);
        // The drawer moves only as frames are played, so each open or close click is followed by
        // slide.
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        click(hamburger);
        slide(drawer);
        assertFalse(drawer.isDrawerVisible(Gravity.START));
        // Each of these three drawer views must jump to the profile tab (index 3) and close the
        // drawer. Selecting tab 0 first makes every jump observable.
        for (int id : new int[]{R.id.navigation_profile_button, R.id.hi_there, R.id.navigation_pic}) {
            tab(0, R.id.home_tabs);
            click(hamburger);
            slide(drawer);
            click(home.findViewById(id));
            slide(drawer);
            assertEquals(3, pager.getCurrentItem());
            assertFalse(drawer.isDrawerVisible(Gravity.START));
        }
        assertEquals("Version 1.0", ((TextView) home.findViewById(R.id.navigation_app_version_info)).getText().toString());

        SwitchCompat option = home.findViewById(R.id.navigation_notification_switch);
        assertFalse(option.isChecked());
        // Turning the switch on stores the option and is expected to send saveFcmToken with
        // enable_noti 1.
        click(option);
        assertTrue(PrefManager.getNotificationOption(app));
        waitUntil(() -> api.lastRequest("notification/notificationApi/saveFcmToken") != null);
        assertEquals("fcm-1 1", request("notification/notificationApi/saveFcmToken", "fcm_token", "enable_noti"));

        Object[][] pages = {
                {R.id.navigation_about_us_button, "https://example.com/about-us"},
                {R.id.navigation_faq_button, "https://example.com/faq"},
                {R.id.navigation_help_button, "https://example.com/help"},
                {R.id.navigation_privacy_button, "https://example.com/privacy-statement"},
                {R.id.list_business, "https://example.com/list-your-business"},
                {R.id.navigation_rating_button, "https://play.google.com/store/apps/details?id=sytevel.areadirectory.app.com"}};
        // Every entry in the table must open its page with ACTION_VIEW.
        for (Object[] page : pages) {
            click(home.findViewById((Integer) page[0]));
            Intent opened = nextStarted();
            assertEquals(Intent.ACTION_VIEW + " " + page[1], opened.getAction() + " " + opened.getDataString());
        }
        click(home.findViewById(R.id.navigation_share_button));
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is expected to end with the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=sytevel.areadirectory.app.com"));
    }

    @Test
    public void locationBarChangesArea() {
        openHome();
        // The location bar starts the picker for a result; that intent is reused to build the
        // picker below.
        click(home.findViewById(R.id.location_layout));
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LocationSearchActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<LocationSearchActivity> search = Robolectric.buildActivity(LocationSearchActivity.class, started.intent);
        // Set before setup, so the picker already sees home as its caller when it is created, as
        // it would when started for a result.
        shadowOf(search.get()).setCallingActivity(home.getComponentName());
        LocationSearchActivity picker = search.setup().get();
        ((EditText) picker.findViewById(R.id.location_search)).setText("Lake");
        RecyclerView suggestions = picker.findViewById(R.id.suggestion_recycler_view);
        // Typing "Lake" is expected to give exactly one suggestion.
        waitUntil(() -> suggestions.getChildCount() == 1);
        click(suggestions.getChildAt(0).findViewById(R.id.location_layout));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The two activity controllers are not linked, so the test hands the picker's result back
        // to home itself.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Lake Town", ((TextView) home.findViewById(R.id.toolbar_location_shower)).getText().toString());
    }

    private void openHome() {
        // setup takes the activity through create, start, resume and becoming visible before the
        // test touches its views.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The view is looked up only after the tab is selected, since a ViewPager creates pages far
     * from the current one only when they come close.
     */
    private <T extends View> T tab(int index, int viewId) {
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(index).select();
        return home.findViewById(viewId);
    }

    /**
     * Needs the profile tab open. It waits for the OTP dialog, so it suits only saves that ask for
     * an OTP; the no-OTP test clicks save itself.
     */
    private void saveProfile(String name, String email, String contact) {
        ((EditText) home.findViewById(R.id.profile_full_name)).setText(name);
        ((EditText) home.findViewById(R.id.profile_email)).setText(email);
        ((EditText) home.findViewById(R.id.profile_contact)).setText(contact);
        click(home.findViewById(R.id.profile_save));
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("OTP") != null);
    }

    /** Waits for the list's adapter to be told its data changed (the fetch arrived). */
    private static void awaitChange(RecyclerView list) {
        // The observer sees only changes made after it is registered, so this must be called
        // before the fetched data arrives.
        AtomicBoolean changed = new AtomicBoolean();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed.set(true);
            }
        });
        // A child is also required, because onChanged can fire before the list has laid out any
        // row.
        waitUntil(() -> changed.get() && list.getChildCount() > 0);
    }

    private void installWhatsApp() {
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // This registers an activity for the com.whatsapp package whose filter accepts https VIEW
        // intents in the default category, so intent resolution finds a target.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
    }

    private String request(String path, String... keys) {
        Map<String, String> fields = api.lastRequest(path);
        // Null here means no request came on that path yet, which waitUntil conditions rely on.
        if (fields == null) return null;
        StringBuilder out = new StringBuilder();
        // For fields {noti_id=1, fcm_token=fcm-1, token=auth-1} and keys noti_id, fcm_token, token
        // this gives "1 fcm-1 auth-1". A key that was not sent adds "null".
        for (String key : keys) out.append(out.length() > 0 ? " " : "").append(fields.get(key));
        return out.toString();
    }

    private Intent nextStarted() {
        // Each call takes the next started activity from the application's queue, so every intent
        // is checked at most once.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks like a user and lets the main looper settle (ButterKnife ignores a second tap until it does). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the display's frames, which drive the drawer's slide; Robolectric draws none. */
    private static void slide(DrawerLayout drawer) {
        // 60 frames of 16 ms play about 960 ms of motion. On each frame computeScroll advances the
        // drawer toward its open or closed edge.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static void idleFor(int seconds) {
        // Advancing the main looper's clock runs delayed messages due in that time, such as the
        // resend countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
