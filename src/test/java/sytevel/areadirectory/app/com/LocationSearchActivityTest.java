package sytevel.areadirectory.app.com;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sytevel.areadirectory.app.com.main.HomeActivity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchActivityTest extends Host {
    /**
     * lastRequest gives the form fields of the newest call to a path as a map, or null before any
     * call.
     */
    private static final String SEARCH = "location/locationApi/searchLocations";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this LocationManager lets the tests switch GPS on and feed in fixes.
     */
    private final LocationManager gps = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);

    @Test
    public void typedNameSuggestsAreasAndAPickIsStoredAndOpensHome() {
        // Set first so the token request sent after the pick can be checked for it.
        PrefManager.setFCMToken(app, "fcm-1");
        Activity screen = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.suggestion_recycler_view);
        type(screen, "park");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("park", api.lastRequest(SEARCH).get("search"));
        // The list is measured and laid out by hand at 1080x1920 so its rows get view holders,
        // since findViewHolderForAdapterPosition only finds bound rows.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Park Circus", ((TextView) row.findViewById(R.id.location_suggestion_text)).getText().toString());
        // The click stores the name and id at once and starts HomeActivity; the details and token
        // requests follow asynchronously.
        row.performClick();
        assertEquals("Park Circus", PrefManager.getLocationName(app));
        assertEquals("place-park-circus", PrefManager.getLocationId(app));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The token request carries the coordinates from the details reply, so once it arrives
        // that reply has been handled.
        waitUntil(() -> api.lastRequest("notification/notificationApi/saveFcmToken") != null);
        assertEquals("place-park-circus", api.lastRequest("location/locationApi/getLocationDetails").get("place_id"));
        assertEquals("22.5410", PrefManager.getLocationLatitude(app));
        // The details reply updates both PrefManager and the static Constants.
        assertEquals("88.3690", Constants.longitude);
        Map<String, String> token = api.lastRequest("notification/notificationApi/saveFcmToken");
        assertEquals("fcm-1", token.get("fcm_token"));
        assertEquals("22.5410", token.get("current_latitude"));
    }

    @Test
    public void currentLocationIsReturnedToTheCallerOrToastedWhenTheLookupFails() {
        PrefManager.setLocationName(app, "Green Park");
        shadowOf(gps).setProviderEnabled(GPS_PROVIDER, true);
        // Opened with a calling activity, so the pick comes back as a result and the screen
        // finishes.
        LocationSearchActivity screen = openForResult();
        screen.findViewById(R.id.current_location_button).performClick();
        // This screen asks for both fine and coarse location, while the launcher in OnboardingTest
        // asks only for fine.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, asked.requestedPermissions);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // Robolectric doesn't answer permission requests by itself, so the grant is recorded on
        // the app and then delivered by hand.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The fix goes to getLocByLatLng, and its latitude is sent as the text "22.6041".
        shadowOf(gps).simulateLocation(OnboardingTest.fix(22.6041, 88.4012));
        // Finishing shows that the lookup reply has been handled and the result set.
        waitUntil(screen::isFinishing);
        assertEquals("22.6041", api.lastRequest("location/locationApi/getLocByLatLng").get("latitude"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent pick = shadowOf(screen).getResultIntent();
        assertEquals("Lake Town", pick.getStringExtra("location_name"));
        assertEquals("place-lake-town", pick.getStringExtra("location_id"));
        assertEquals("Lake Town", PrefManager.getLocationName(app));
        assertEquals("place-lake-town", PrefManager.getLocationId(app));

        LocationSearchActivity again = openForResult();
        api.stop(); // the lookup can't reach the server
        // Permission was granted above, so no new request is made and the press goes straight to
        // waiting for a fix.
        again.findViewById(R.id.current_location_button).performClick();
        shadowOf(gps).simulateLocation(OnboardingTest.fix(22.569, 88.356));
        waitUntil(() -> "Not able to fetch location.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals("Lake Town", PrefManager.getLocationName(app));
    }

    @Test
    public void unknownNameShowsNotFoundAndEmptyingTheBoxEmptiesTheList() {
        Activity screen = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.suggestion_recycler_view);
        View notFound = screen.findViewById(R.id.no_location_found_layout);
        View progress = screen.findViewById(R.id.location_progress_bar);
        type(screen, "lake");
        // A first search fills the list, so the "zzz" step shows that a miss also empties it.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        type(screen, "zzz");
        // An unmatched name hides the list and shows the not-found layout.
        waitUntil(() -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        type(screen, "park");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, notFound.getVisibility());
        type(screen, "");
        // No waiting here: emptying the box clears the list synchronously.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        // a reply to a name that was erased before it came is dropped
        type(screen, "hill");
        type(screen, "");
        // The test waits on the progress bar rather than the list, because the list has to stay as
        // it is.
        waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals("hill", api.lastRequest(SEARCH).get("search"));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, notFound.getVisibility());
    }

    /**
     * The caller is set on the activity before setup runs its lifecycle, so it is in place from
     * creation on.
     */
    private LocationSearchActivity openForResult() {
        ActivityController<LocationSearchActivity> controller = Robolectric.buildActivity(LocationSearchActivity.class);
        shadowOf(controller.get()).setCallingActivity(new ComponentName(app, HomeActivity.class));
        return controller.setup().get();
    }

    /**
     * setText triggers the box's text watchers as typing would, and that starts each search.
     */
    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.location_search)).setText(text);
    }
}
