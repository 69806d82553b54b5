package sytevel.areadirectory.app.com;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import sytevel.areadirectory.app.com.main.HomeActivity;

import java.time.Duration;
import java.util.Map;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends Host {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager gps = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);

    @Test
    public void splashCopiesSavedAreaThenSlidesFollowThePageAndLeaveAfterTheLast() {
        // The area is saved in preferences while Constants are blanked, so the asserts show that
        // the splash copies one into the other.
        PrefManager.setLocationLatitude(app, "22.581");
        PrefManager.setLocationLongitude(app, "88.412");
        PrefManager.setLocationId(app, "place-green-park");
        Constants.latitude = Constants.longitude = Constants.locationId = "";
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("22.581", Constants.latitude);
        assertEquals("88.412", Constants.longitude);
        assertEquals("place-green-park", Constants.locationId);
        // Nothing starts during setup; the slides come only once the main looper has run two
        // seconds ahead.
        assertNull(next());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toSlides = next(WelcomeSliderActivity.class);
        // The splash finishes as it hands over.
        assertTrue(splash.isFinishing());

        // The intent the splash sent is reused, so the slides get whatever it carried.
        Activity slides = Robolectric.buildActivity(WelcomeSliderActivity.class, toSlides).setup().get();
        ViewPager pager = slides.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        int[] dots = {R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4};
        // On each page only the matching dot takes the active colour, and the other three take the
        // inactive one.
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page);
            for (int d = 0; d < 4; d++) {
                int colour = d == page ? R.color.welcome_color_active : R.color.welcome_color_inactive;
                assertEquals(app.getColor(colour), ((TextView) slides.findViewById(dots[d])).getCurrentTextColor());
            }
        }
        pager.setCurrentItem(2);
        pager.setCurrentItem(3); // the last page reached a second time
        assertNull(next());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(LocationLauncherActivity.class);
        // Only one launcher start, although the last page was reached twice.
        assertNull(next());
        // Leaving the slides ends the first launch.
        assertFalse(PrefManager.isFirstTimeLaunch(app));
    }

    @Test
    public void getStartedEndsFirstLaunchAndLaterLaunchesWithASavedAreaSkipToHome() throws Exception {
        Activity slides = Robolectric.buildActivity(WelcomeSliderActivity.class).setup().get();
        assertFalse(slides.isFinishing());
        ((ViewPager) slides.findViewById(R.id.view_pager)).setCurrentItem(3);
        slides.findViewById(R.id.get_started_button).performClick(); // before the last page's delay ends
        next(LocationLauncherActivity.class);
        // Running past the last page's delay after the button was pressed starts nothing more.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next());
        assertFalse(PrefManager.isFirstTimeLaunch(app));

        // With an area saved, each screen hands over at once: slides to launcher, launcher to
        // search, search to home.
        PrefManager.setLocationId(app, "place-lake-town");
        PrefManager.setLocationName(app, "Lake Town");
        Intent intent = new Intent(app, WelcomeSliderActivity.class);
        // Each pass opens the intent the previous screen sent, checks that the screen finishes
        // during setup and checks where it goes next.
        for (Class<?> then : new Class<?>[]{LocationLauncherActivity.class, LocationSearchActivity.class, HomeActivity.class}) {
            assertTrue(open(intent).isFinishing());
            intent = next(then);
        }
    }

    @Test
    public void launcherTurnsOneGpsFixIntoTheNearestAreaAndItsCoordinates() {
        PrefManager.setFCMToken(app, "fcm-1");
        // GPS is on, so the launcher waits for a fix instead of showing the GPS dialog.
        shadowOf(gps).setProviderEnabled(GPS_PROVIDER, true);
        LocationLauncherActivity launcher = Robolectric.buildActivity(LocationLauncherActivity.class).setup().get();
        answerPermission(launcher, true);
        // The loader shows while the launcher waits for the fix.
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.fetch_location_loader).getVisibility());
        shadowOf(gps).simulateLocation(fix(22.6041, 88.4012));
        // The token request comes last in the chain, so waiting for it covers the lookup and the
        // details.
        waitUntil(() -> api.lastRequest("notification/notificationApi/saveFcmToken") != null);
        assertEquals("22.6041", api.lastRequest("location/locationApi/getLocByLatLng").get("latitude"));
        assertEquals("Lake Town", PrefManager.getLocationName(app));
        assertEquals("place-lake-town", PrefManager.getLocationId(app));
        assertEquals("place-lake-town", api.lastRequest("location/locationApi/getLocationDetails").get("place_id"));
        // Saved coordinates come from getLocationDetails (22.6045, 88.4010), not from the fix
        // itself (22.6041, 88.4012).
        assertEquals("22.6045", PrefManager.getLocationLatitude(app));
        assertEquals("88.4010", PrefManager.getLocationLongitude(app));
        assertEquals("22.6045", Constants.latitude);
        assertEquals("88.4010", Constants.longitude);
        Map<String, String> token = api.lastRequest("notification/notificationApi/saveFcmToken");
        assertEquals("fcm-1", token.get("fcm_token"));
        assertEquals("22.6045", token.get("current_latitude"));
        assertEquals("88.4010", token.get("current_longitude"));
        // Only at the end of the chain does the launcher open the search screen and finish.
        next(LocationSearchActivity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void launcherHidesLoaderWhenDeniedAndAsksForGpsUntilItIsOn() {
        LocationLauncherActivity denied = Robolectric.buildActivity(LocationLauncherActivity.class).setup().get();
        View loader = denied.findViewById(R.id.fetch_location_loader);
        loader.setVisibility(View.VISIBLE); // as an earlier attempt leaves it
        answerPermission(denied, false);
        // Denial hides the loader, shows no dialog and starts no screen.
        assertNotEquals(View.VISIBLE, loader.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(next());

        // With GPS off and the permission granted, the launcher shows the GPS-settings dialog.
        shadowOf(gps).setProviderEnabled(GPS_PROVIDER, false);
        ActivityController<LocationLauncherActivity> screen = Robolectric.buildActivity(LocationLauncherActivity.class).setup();
        answerPermission(screen.get(), true);
        AlertDialog dialog = gpsDialog();
        // The positive button opens the system location settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next().getAction());
        screen.pause().resume(); // back from settings, GPS still off
        // Each resume closes the earlier dialog, and while GPS is still off it shows a fresh one.
        assertFalse(dialog.isShowing());
        dialog = gpsDialog();
        shadowOf(gps).setProviderEnabled(GPS_PROVIDER, true);
        screen.pause().resume();
        assertFalse(dialog.isShowing());
        shadowOf(gps).simulateLocation(fix(22.569, 88.356));
        // A stored area id shows that the fix has been turned into an area.
        waitUntil(() -> PrefManager.getLocationId(app) != null);
        assertEquals("Old Market", PrefManager.getLocationName(app));
        next(LocationSearchActivity.class);
    }

    /**
     * Checks that the newest dialog is showing and is the GPS one, by its title.
     */
    private AlertDialog gpsDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("GPS setting!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    /**
     * Reads the activity's last permission request, discards the permission-screen start it
     * queued, records the answer on the app and delivers the result by hand, since Robolectric
     * doesn't call back.
     */
    private void answerPermission(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        next(); // the system's permission screen
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        if (grant) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        else shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION);
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
    }

    /**
     * Builds a GPS-provider fix at the given point, stamped with the current time;
     * LocationSearchActivityTest uses it too.
     */
    static Location fix(double lat, double lng) {
        Location location = new Location(GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Takes the next started activity and fails unless it targets the given class; if nothing
     * started, the null intent throws instead.
     */
    private Intent next(Class<?> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the activity an intent names and runs it through setup, as a start by the system
     * would.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
