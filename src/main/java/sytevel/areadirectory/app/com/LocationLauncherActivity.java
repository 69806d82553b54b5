/*
 * Skips straight to the location search screen when a location id is stored; otherwise it asks for
 * fine-location permission and derives the user's area from one GPS fix. After permission is
 * granted, GPS is checked: if it is off, a settings dialog is shown and onResume retries when the
 * user returns; if it is on, the fix's coordinates go to setLocationUsingLatLon. That server
 * lookup stores the area name and id, starts a request for the area's coordinates, and opens
 * LocationSearchActivity. The gpsSettingsShown flag and gpsDialog link the permission callback,
 * the settings dialog and onResume.
 */
package sytevel.areadirectory.app.com;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider;

import java.util.ArrayList;

import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.GeneralResponse;
import sytevel.areadirectory.app.com.http.LocationDetailsResponse;
import sytevel.areadirectory.app.com.http.LocationLatLonResponse;
import sytevel.areadirectory.app.com.http.Methods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationLauncherActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; the
     * switch ignores results for any other code.
     */
    private static final int PERMISSION_REQUEST_CHECK_CODE = 101;
    /**
     * Same value as PERMISSION_REQUEST_CHECK_CODE, so either name identifies the same request.
     */
    private static final int ALL_PERMISSIONS_RESULT = PERMISSION_REQUEST_CHECK_CODE;
    private static final String TAG = LocationLauncherActivity.class.getSimpleName();
    LocationTrack locationTrack;
    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * Kept so that onResume can dismiss the settings dialog before deciding whether to show it
     * again.
     */
    private AlertDialog gpsDialog;
    private LocationManager locationManager;
    private double longitude;
    private double latitude;
    /**
     * Set when the GPS settings dialog has been shown; onResume acts only while it is true and
     * clears it once GPS is on.
     */
    private boolean gpsSettingsShown = false;
    /**
     * Progress view shown while a fix and lookup are under way, and hidden when permission is
     * denied.
     */
    View fetchLocationLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_launcher);

        fetchLocationLoader = findViewById(R.id.fetch_location_loader);

        // A stored location id means setup already happened, so the screen is skipped; the return
        // stops the rest of onCreate.
        if (PrefManager.getLocationId(this) != null) {
            startActivity(new Intent(this, LocationSearchActivity.class));
            finish();
            return;
        }

        // To check if permission has not been approved.
        if (!PermissionManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, this)) {
            askPermission();
        } else {
            // Start the activity to ask for selecting a location because the user has already granted permission for reading device location.
            startActivity(new Intent(this, LocationSearchActivity.class));
            // finish() only schedules the close, so without a return the checks below still run on
            // this path.
            finish();
        }

        // Check if location is already set, if yes, then bypass this activity.
        if (PrefManager.getLocationId(this) != null) {
            startActivity(new Intent(this, LocationSearchActivity.class));
            finish();
            return;
        }

        // Needed by isGPSEnabled; the permission callback is delivered only after onCreate
        // returns, so this field is set by then.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Shows a two-button dialog where only OK runs the given listener and Cancel just closes it.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(LocationLauncherActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fix still pending would otherwise run the lookup and start screens after this one is gone.
        SmartLocation.with(this).location().stop();
    }

    /**
     * Offers the system location-settings screen, or on Cancel closes this activity, so a user who
     * refuses GPS leaves the launcher. The created dialog is stored in gpsDialog for onResume.
     */
    public void showSettingAlert() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(LocationLauncherActivity.this);
        alertDialog.setTitle("GPS setting!");
        alertDialog.setMessage("GPS is not enabled, Do you want to go to settings menu? ");
        alertDialog.setPositiveButton("Setting", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            LocationLauncherActivity.this.startActivity(intent);
        });
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> {
            finish();
        });
        gpsDialog = alertDialog.create();
        gpsDialog.show();
    }


    /**
     * Returns the not-yet-granted subset of wanted, in the same order; e.g. with fine granted and
     * coarse not, [fine, coarse] gives [coarse]. An empty input gives an empty list.
     */
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<>();

        for (String aWanted : wanted) {
            if (!hasPermission(aWanted)) {
                result.add(aWanted);
            }
        }

        return result;
    }

    /**
     * Reports every permission as held on API 22 and below, where permissions are granted at
     * install; otherwise the answer comes from checkSelfPermission.
     */
    private boolean hasPermission(String permission) {
        if (usesRuntimePermissions()) {
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED));
        }
        return true;
    }

    /**
     * True from API 23 upward, the first level with runtime permissions.
     */
    private boolean usesRuntimePermissions() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    private void askPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CHECK_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case PERMISSION_REQUEST_CHECK_CODE:

                // Only the first result is checked, which matches the single permission requested;
                // an empty array, as on a cancelled request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Exceptions from showing the loader are printed and ignored, so the
                        // location flow still continues.
                        fetchLocationLoader.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With GPS on, one fix is requested through Play Services with fallback using
                    // NAVIGATION params, and the callback feeds the server lookup. With GPS off,
                    // the flag is set before the dialog so the next onResume checks again.
                    if (isGPSEnabled()) {
                        // Permission is granted.
                        SmartLocation.with(this).location(new LocationGooglePlayServicesWithFallbackProvider(this))
                                .oneFix().config(LocationParams.NAVIGATION)
                                .start(location -> {
                                    Log.e(TAG, "Latitude = " + location.getLatitude() + ", Longitude" + location.getLongitude());
                                    setLocationUsingLatLon(location.getLatitude(), location.getLongitude());
                                });
                    } else {
                        gpsSettingsShown = true;
                        showSettingAlert();
                        return;
                    }
                } else {
                    try {
                        // On denial only the loader is hidden; the user stays on this screen with
                        // no further prompt.
                        fetchLocationLoader.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    private boolean isGPSEnabled() {
        // Checks only the GPS provider, so location that is available only from the network counts
        // as disabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after the settings dialog was shown, e.g. on returning from the system
        // settings screen. The old dialog is dismissed first, so a GPS that is still off leaves
        // exactly one new dialog on screen.
        if (gpsSettingsShown) {
            gpsDialog.dismiss();
            if (isGPSEnabled()) {
                // One fix per return from settings; later resumes start no further lookups.
                gpsSettingsShown = false;
                // Permission is granted.
                SmartLocation.with(LocationLauncherActivity.this).location(new LocationGooglePlayServicesWithFallbackProvider(this))
                        .oneFix().config(LocationParams.NAVIGATION)
                        .start(location -> {
                            Log.e(TAG, "Latitude = " + location.getLatitude() + ", Longitude" + location.getLongitude());
                            setLocationUsingLatLon(location.getLatitude(), location.getLongitude());
                        });
            } else {
                // The flag stays set, so each later resume checks GPS again until it is on or the
                // user cancels.
                gpsSettingsShown = true;
                showSettingAlert();
                return;
            }
        }
    }

    /**
     * Passes raw coordinates straight to the server lookup.
     */
    private void handleLocation(double lat, double lng) {
        // Set Your Location Name and Location ID using below API.
        setLocationUsingLatLon(lat, lng);
    }

    /**
     * A null location shows the failure toast and starts no lookup; otherwise its coordinates go
     * to the server lookup.
     */
    private void handleLocation(Location location) {
        if (location == null) {
            Toast.makeText(this, "Not able to fetch location.", Toast.LENGTH_SHORT).show();
        } else {
            double lat = location.getLatitude();
            double lng = location.getLongitude();

            // Set Your Location Name and Location ID using below API.
            setLocationUsingLatLon(lat, lng);
        }

    }

    /**
     * Asks the server for the area that contains the given coordinates. On a successful body, the
     * area id starts the details request, the name and id are stored, and the search screen opens.
     * A missing or unsuccessful body, or a network failure, only shows a toast and leaves the user
     * here.
     */
    void setLocationUsingLatLon(double lat, double lng) {
        Api.getInstance()
                .create(Methods.class)
                .getLocationUsingLatLon(lat, lng)
                .enqueue(new Callback<LocationLatLonResponse>() {
                    @Override
                    public void onResponse(Call<LocationLatLonResponse> call, Response<LocationLatLonResponse> response) {
                        try {
                            if (response.body() != null && response.body().isSuccess()) {
                                // The details request is enqueued before the screen switch and
                                // finish() does not cancel it, so its callback can still run
                                // afterwards.
                                saveLocationDetails(response.body().getLocationDetails().getLocationId());
                                PrefManager.setLocationName(LocationLauncherActivity.this, response.body().getLocationDetails().getLocationName());
                                PrefManager.setLocationId(LocationLauncherActivity.this, response.body().getLocationDetails().getLocationId());
                                launchLocationSearchActivity(null);
                            } else {
                                Toast.makeText(LocationLauncherActivity.this, "Not able to fetch location.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // An exception while reading the body, such as missing location
                            // details, is printed and swallowed; the steps after the failing one
                            // do not run and no navigation happens.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<LocationLatLonResponse> call, Throwable t) {
                        Toast.makeText(LocationLauncherActivity.this, "Not able to fetch location.", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Sends the push token with the device's local IP, the area coordinates from Constants and the
     * notification choice as 1 or 0, with two null arguments passed as they are. The result is
     * only logged.
     */
    private void saveFCMTokenOnServer() {

        Api.getInstance()
                .create(Methods.class)
                .saveFCMToken(PrefManager.getFCMToken(LocationLauncherActivity.this),
                        LocationSearchActivity.getLocalIpAddress(),
                        Constants.latitude,
                        Constants.longitude,
                        null,
                        null,
                        PrefManager.getNotificationOption(getApplicationContext()) ? 1 : 0
                )
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                Log.i(TAG, "Token successfully saved.");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        Log.e(TAG, "Token save unsuccessful.");
                    }
                });
    }

    /**
     * Fetches the area's coordinates by id and stores them in PrefManager and in Constants.
     * Constants must be set before saveFCMTokenOnServer runs, because it reads them. An
     * unsuccessful body is ignored silently; a network failure is logged and shown as a toast.
     */
    private void saveLocationDetails(String locationId) {
        Api.getInstance().create(Methods.class).getLocationDetails(locationId)
                .enqueue(new Callback<LocationDetailsResponse>() {
                    @Override
                    public void onResponse(Call<LocationDetailsResponse> call, Response<LocationDetailsResponse> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            PrefManager.setLocationLatitude(LocationLauncherActivity.this, response.body().getLocationDetails().getLongitudeLatitude().getLatitude());
                            PrefManager.setLocationLongitude(LocationLauncherActivity.this, response.body().getLocationDetails().getLongitudeLatitude().getLongitude());
                            Constants.latitude = response.body().getLocationDetails().getLongitudeLatitude().getLatitude();
                            Constants.longitude = response.body().getLocationDetails().getLongitudeLatitude().getLongitude();
                            saveFCMTokenOnServer();
                        }
                    }

                    @Override
                    public void onFailure(Call<LocationDetailsResponse> call, Throwable t) {
                        Log.e(TAG, String.valueOf(t.getLocalizedMessage()));
                        Toast.makeText(LocationLauncherActivity.this, "Not able to save location details on server.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only shows an informational toast; no state changes.
     */
    private void toggleLocationRequirementMessage() {
        Toast.makeText(this, "You will be prompted in the next screen to enter your location.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The view argument is not used, and calls in code pass null. finish() removes the launcher
     * from the back stack, so pressing back does not return here.
     */
    public void launchLocationSearchActivity(View view) {
        startActivity(new Intent(LocationLauncherActivity.this, LocationSearchActivity.class));
        finish();
    }

}
