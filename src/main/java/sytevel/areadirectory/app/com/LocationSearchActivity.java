/*
 * Lets the user choose an area in one of two ways: typing a name fetches matching suggestions into
 * a list, and the current-location button gets one GPS fix and asks the server which area holds
 * those coordinates. Either way, the chosen name and id are saved in PrefManager, and the area's
 * coordinates are fetched into PrefManager and Constants and sent with the FCM token. The screen
 * then returns the choice to the calling screen or opens HomeActivity. Suggestion and coordinate
 * lookups share requestsInFlight, which decides when the progress bar hides, while currentSearch
 * and listCleared keep late replies from overwriting newer input.
 */
package sytevel.areadirectory.app.com;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.location.FusedLocationProviderClient;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.GeneralResponse;
import sytevel.areadirectory.app.com.http.LocationDetailsResponse;
import sytevel.areadirectory.app.com.http.LocationLatLonResponse;
import sytevel.areadirectory.app.com.http.LocationResponse;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.main.HomeActivity;
import sytevel.areadirectory.app.com.models.LocationModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationSearchActivity extends AppCompatActivity {

    private static final String TAG = LocationSearchActivity.class.getSimpleName();

    @BindView(R.id.suggestion_recycler_view)
    RecyclerView suggestionContainer;

    @BindView(R.id.no_location_found_layout)
    RelativeLayout noLocationFoundLayout;

    @BindView(R.id.location_progress_bar)
    ProgressBar locationProgressBar;

    /**
     * Set in init and used by isGPSEnabled; stays null on the path where onCreate forwards
     * straight to HomeActivity.
     */
    private LocationManager locationManager;

    private SuggestionsAdapter suggestionsAdapter;
    /**
     * Backing data for SuggestionsAdapter, which reads this field directly; it is cleared and
     * refilled in place, never reassigned, and each change is followed by notifyDataSetChanged so
     * the rows redraw.
     */
    private List<LocationModel> suggestionsList = new ArrayList<>();
    /**
     * Counts lookups still awaiting a reply, suggestion searches and coordinate lookups alike.
     * Each request adds one before enqueueing and each callback subtracts one, and the progress
     * bar hides only at zero: with two searches out the count is 2, the first reply takes it to 1
     * and the bar stays, the second takes it to 0 and hides it.
     */
    private int requestsInFlight = 0;
    private static final int ALL_PERMISSIONS_RESULT = 101;

    /**
     * True while the search box is empty; replies that arrive in that state leave the emptied list
     * alone instead of refilling it.
     */
    private boolean listCleared = false;

    /**
     * The text now in the search box, so a reply to an earlier text does not replace the list.
     */
    private String currentSearch = "";

    private static final long MIN_TIME = 100;
    private static final float MIN_DEST = 5;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 165;

    LocationTrack locationTrack;
    private FusedLocationProviderClient fusedLocationProviderClient;

    // Returns the first non-loopback IPv4 address of this device, or null if none is found.
    public static String getLocalIpAddress()
    {
        // A SocketException while listing interfaces is printed and the method falls through to
        // return null, as it does when no address qualifies.
        try
        {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements())
            {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements())
                {
                    InetAddress ia = ias.nextElement();
                    if (!ia.isLoopbackAddress() && (ia instanceof Inet4Address)) {

                        return ia.getHostAddress();
                    }

                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return null;
    }

    private boolean setLocationAlreadyClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);

        ButterKnife.bind(this);

        fusedLocationProviderClient = new FusedLocationProviderClient(this);

        // A direct launch with a saved area name skips the picker, while a launch for a result
        // always shows it so the caller gets a new choice. init must run before setup because
        // setup attaches the adapter that init creates.
        if (getCallingActivity() == null && PrefManager.getLocationName(this) != null) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            init();
            setup();

        }

    }

    @OnClick(R.id.current_location_button)
    void onGetCurrentLocationClicked(View button) {
        // Three outcomes: with fine-location permission and GPS on, one fix is requested and
        // looked up; with GPS off, a settings dialog appears; without permission, the system
        // prompt is raised and the flow continues in onRequestPermissionsResult.
        if (PermissionManager.checkPermission(ACCESS_FINE_LOCATION, this)) {

            if (isGPSEnabled()) {

                // oneFix delivers a single location and then stops listening; the provider falls
                // back to the platform location service when Play Services cannot be used.
                SmartLocation.with(this).location(new LocationGooglePlayServicesWithFallbackProvider(this))
                        .oneFix()
                        .config(LocationParams.NAVIGATION)
                        .start(location -> {
                            Log.e(TAG, "Latitude = " + location.getLatitude() + ", Longitude" + location.getLongitude());
                            setLocationUsingLatLon(location.getLatitude(), location.getLongitude());
                        });


            } else {
                showSettingAlert();
            }

        } else {

            askPermission();

        }
    }

    private boolean isGPSEnabled() {
        // Checks only the GPS provider, so a device with network location on but GPS off still
        // gets the settings dialog.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // Polls every second until the tracker has a location, then uses it
    private void runCheckWithDelay(long delay) {

        // Only the first check uses the given delay; every retry after that is scheduled 1000 ms
        // later, with no limit on retries. The Handler posts to the looper of the thread that
        // created it.
        new Handler().postDelayed(() -> {

            Log.e(TAG, "Delay method");

            if (!isLocationSet(locationTrack)) {

                runCheckWithDelay(1000);

            } else {

                setLocation(locationTrack);

            }

        }, delay);
    }

    private boolean isLocationSet(LocationTrack locationTrack) {

        Log.e(TAG, "Location checked");
        Log.e(TAG, "Lat = " + locationTrack.getLatitude() + ", Lng = " + locationTrack.getLongitude());

        // Either coordinate being exactly 0.0 counts as no fix yet, so a reading of latitude 12.5,
        // longitude 0.0 keeps polling.
        return locationTrack.getLongitude() != 0.0 && locationTrack.getLatitude() != 0.0;
    }

    private void setLocation(LocationTrack locationTrack) {
        setLocationAlreadyClicked = false;
        setLocationUsingLatLon(locationTrack.latitude, locationTrack.longitude);
        Log.e("Latitude",String.valueOf(locationTrack.latitude));
        Log.e("Longitude",String.valueOf(locationTrack.longitude));
    }

    private void handleLocation(double latitude, double longitude) {
        setLocationUsingLatLon(latitude, longitude);
    }

    private void setup() {
        suggestionContainer.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A vertical, non-reversed layout shows suggestions top to bottom in the order the server
        // returned them.
        suggestionContainer.setAdapter(suggestionsAdapter);
    }

    /**
     * Cancel passes a null listener, so it only closes the dialog; the caller's listener runs on
     * OK alone.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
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
     * The Setting button opens the system location settings while this screen stays open; onResume
     * does nothing, so after turning GPS on the user has to tap the current-location button again.
     */
    public void showSettingAlert() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(LocationSearchActivity.this);
        alertDialog.setTitle("GPS setting!");
        alertDialog.setMessage("GPS is not enabled, Do you want to go to settings menu? ");
        alertDialog.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                LocationSearchActivity.this.startActivity(intent);
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Returns, in the order given, the permissions from wanted that are not yet granted; an empty
     * input, or one where all are granted, gives an empty list.
     */
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<String>();

        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }

        return result;
    }

    private boolean hasPermission(String permission) {
        // Devices above API 22 grant dangerous permissions at runtime and are checked with
        // checkSelfPermission; older ones granted them at install, so true is returned.
        if (usesRuntimePermissions()) {
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    private boolean usesRuntimePermissions() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets the location manager, then raises the permission prompt, whose answer arrives in
     * onRequestPermissionsResult.
     */
    private void getCurrentLocationString() {

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        askPermission();
    }

    private void init() {
        suggestionsAdapter = new SuggestionsAdapter();

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

    }

    @OnTextChanged(R.id.location_search)
    void locationNameChangeWatcher(CharSequence s, int start, int before, int count) {
        String searchString = s.toString();
        // currentSearch is updated before any request starts so each reply can compare its own
        // query with the latest text: typing a then ab sends both, and if the reply for a lands
        // last it no longer equals ab and is dropped.
        currentSearch = searchString;
        // Every non-empty change sends its own request, so fast typing leaves several in flight at
        // once; requestsInFlight tracks them.
        if (searchString.length() > 0) {
            listCleared = false;
            setLocationSuggestions(searchString);
        } else {
            // The progress bar is left alone here; it still hides when the last outstanding reply
            // brings requestsInFlight back to zero.
            listCleared = true;
            suggestionsList.clear();
            suggestionsAdapter.notifyDataSetChanged();
            noLocationFoundLayout.setVisibility(View.GONE);
            suggestionContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setLocationSuggestions(String locationName) {

        locationProgressBar.setVisibility(View.VISIBLE);

        requestsInFlight++;


        // Retrofit delivers these callbacks on the Android main thread, so the counter and views
        // are updated on the same thread as the text watcher.
        Api.getInstance().create(Methods.class)
                .getLocationResponse(locationName)
                .enqueue(new Callback<LocationResponse>() {
                    @Override
                    public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {

                        requestsInFlight--;

                        if (response.body() != null && response.body().isSuccess()) {

                            // An empty successful result keeps the previous suggestions on screen,
                            // and a reply that arrives after the box was cleared or changed is ignored.
                            if ((response.body().getLocations().size() > 0) && !listCleared && locationName.equals(currentSearch)) {
                                suggestionsList.clear();
                                suggestionsList.addAll(response.body().getLocations());
                                suggestionsAdapter.notifyDataSetChanged();
                                noLocationFoundLayout.setVisibility(View.GONE);
                                suggestionContainer.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A null body or unsuccessful flag: with the box already cleared it
                            // just keeps the empty list visible; for the current text it empties
                            // the list, shows the no-result layout and hides the progress bar at
                            // once, even if other requests remain; a reply for older text changes
                            // nothing.
                            if (listCleared) {
                                noLocationFoundLayout.setVisibility(View.GONE);
                                suggestionContainer.setVisibility(View.VISIBLE);
                            } else if (locationName.equals(currentSearch)) {
                                suggestionsList.clear();
                                suggestionsAdapter.notifyDataSetChanged();
                                locationProgressBar.setVisibility(View.GONE);
                                noLocationFoundLayout.setVisibility(View.VISIBLE);
                                suggestionContainer.setVisibility(View.GONE);
                            }

                        }

                        if (requestsInFlight == 0) {
                            locationProgressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<LocationResponse> call, Throwable t) {

                        requestsInFlight--;
                        Toast.makeText(LocationSearchActivity.this, "Not able to fetch location suggestions.", Toast.LENGTH_SHORT).show();

                        // Unlike onResponse, this clears the list whatever query the failed
                        // request was for, and the toast shows for every failure.
                        suggestionsList.clear();
                        suggestionsAdapter.notifyDataSetChanged();


                        if (requestsInFlight == 0) {
                            locationProgressBar.setVisibility(View.GONE);
                        }


                    }
                });
    }

    /**
     * Fetches coordinates for a location id, stores them in PrefManager and the static Constants
     * fields, and only then sends the token, because saveFCMTokenOnServer reads Constants.latitude
     * and Constants.longitude. Callers start this and move on without waiting, so the screen may
     * already be finishing when it completes.
     */
    private void saveLocationDetails(String locationId) {
        Api.getInstance().create(Methods.class)
                .getLocationDetails(locationId)
                .enqueue(new Callback<LocationDetailsResponse>() {
                    @Override
                    public void onResponse(Call<LocationDetailsResponse> call, Response<LocationDetailsResponse> response) {


                        // Any exception while reading the nested details, such as a missing
                        // coordinate object, is printed and also skips the token save.
                        try {
                            if (response.body() != null) {
                                PrefManager.setLocationLatitude(LocationSearchActivity.this, response.body().getLocationDetails().getLongitudeLatitude().getLatitude());
                                PrefManager.setLocationLongitude(LocationSearchActivity.this, response.body().getLocationDetails().getLongitudeLatitude().getLongitude());

                                Constants.latitude = response.body().getLocationDetails().getLongitudeLatitude().getLatitude();
                                Constants.longitude = response.body().getLocationDetails().getLongitudeLatitude().getLongitude();


                                saveFCMTokenOnServer();

                            }

                        } catch (Exception e) {

                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(Call<LocationDetailsResponse> call, Throwable t) {

                        Log.e(TAG, String.valueOf(t.getLocalizedMessage()));

                    }
                });
    }


    public void saveFCMTokenOnServer() {


        // Sends the token with this device's IPv4 address (null if none), the coordinates last
        // stored in Constants, two null fields, and the notification setting encoded as 1 for on
        // and 0 for off; the outcome is only logged.
        Api.getInstance().create(Methods.class)
                .saveFCMToken(PrefManager.getFCMToken(this), getLocalIpAddress(), Constants.latitude, Constants.longitude, null, null, PrefManager.getNotificationOption(getApplicationContext()) ? 1 : 0)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {

                        if (response.body() != null && response.body().isSuccess()) {

                            Log.i(TAG, "Token successfully saved.");

                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {

                        Log.e(TAG, "Token save unsuccessful.");

                    }
                });

    }

    private void askPermission() {

        // Both location permissions are requested together under LOCATION_PERMISSION_REQUEST_CODE,
        // the only code onRequestPermissionsResult acts on.
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        ACCESS_FINE_LOCATION,
                        ACCESS_COARSE_LOCATION
                },
                LOCATION_PERMISSION_REQUEST_CODE);

    }

    /**
     * A null location gives two toasts and starts no lookup.
     */
    private void handleLocation(Location location) {
        if (location != null) {
            setLocationUsingLatLon(location.getLatitude(), location.getLongitude());
        } else {
            Toast.makeText(this, "Not able to fetch location.", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "If GPS is off, Please turn on the GPS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the area at these coordinates and makes it the chosen location, sharing
     * requestsInFlight with suggestion searches so the bar stays up while either kind is pending.
     */
    void setLocationUsingLatLon(double latitude, double longitude) {

        requestsInFlight++;

        locationProgressBar.setVisibility(View.VISIBLE);


        Api.getInstance().create(Methods.class)
                .getLocationUsingLatLon(latitude, longitude)
                .enqueue(new Callback<LocationLatLonResponse>() {
                    @Override
                    public void onResponse(Call<LocationLatLonResponse> call, Response<LocationLatLonResponse> response) {

                        requestsInFlight--;

                        if (requestsInFlight == 0) {
                            locationProgressBar.setVisibility(View.GONE);

                        }

                        if (response.body() != null && response.body().isSuccess()) {

                            // The coordinate save runs in the background; the name and id below
                            // are stored right away, before this screen finishes, while the
                            // coordinates may arrive afterwards.
                            saveLocationDetails(response.body().getLocationDetails().getLocationId());

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("location_name", response.body().getLocationDetails().getLocationName());
                            returnIntent.putExtra("location_id", response.body().getLocationDetails().getLocationId());

                            PrefManager.setLocationName(LocationSearchActivity.this, response.body().getLocationDetails().getLocationName());
                            PrefManager.setLocationId(LocationSearchActivity.this, response.body().getLocationDetails().getLocationId());


                            // Started for a result, the choice goes back to the caller as
                            // location_name and location_id extras; started directly, HomeActivity
                            // opens instead. This screen finishes either way.
                            if (getCallingActivity() != null) {
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            } else {
                                startActivity(new Intent(LocationSearchActivity.this, HomeActivity.class));
                                finish();
                            }

                            Log.d(TAG, "Other time launch");

                        } else {
                            // A null body or unsuccessful flag leaves the screen open with a
                            // toast, and nothing is saved.
                            Toast.makeText(LocationSearchActivity.this, "Not able to fetch location.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LocationLatLonResponse> call, Throwable t) {

                        requestsInFlight--;

                        if (requestsInFlight == 0) {
                            locationProgressBar.setVisibility(View.GONE);
                        }

                        Toast.makeText(LocationSearchActivity.this, "Not able to fetch location.", Toast.LENGTH_SHORT).show();

                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {

                // Only the first result is read, which is ACCESS_FINE_LOCATION given the order
                // askPermission uses; a denial, an empty result from a cancelled prompt, or any
                // other request code does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (isGPSEnabled()) {

                        // Same single-fix path as onGetCurrentLocationClicked, run here because
                        // the click handler stops at the permission prompt.
                        SmartLocation.with(this).location(new LocationGooglePlayServicesWithFallbackProvider(this))
                                .oneFix()
                                .config(LocationParams.NAVIGATION)
                                .start(location -> {
                                    Log.e(TAG, "Latitude = " + location.getLatitude() + ", Longitude" + location.getLongitude());
                                    setLocationUsingLatLon(location.getLatitude(), location.getLongitude());
                                });


                    } else {
                        showSettingAlert();
                    }

                }

                break;
            }
        }
    }


    /**
     * Reads the outer activity's suggestionsList directly, so the item count and rows reflect that
     * list at bind time; it holds no data of its own.
     */
    public class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.Holder> {

        @Override
        public SuggestionsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = getLayoutInflater().inflate(R.layout.layout_location_suggestion_list_item, parent, false);

            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(SuggestionsAdapter.Holder holder, final int position) {

            // Rows are recycled, so name and id are overwritten together on each bind, keeping the
            // holder's id matched to the text it shows.
            holder.locationSuggestionTextView.setText(suggestionsList.get(position).getLocationName());

            holder.locationId = suggestionsList.get(position).getLocationId();


        }

        @Override
        public int getItemCount() {

            return suggestionsList.size();
        }

        /**
         * One row: ButterKnife binds the text view, and onBindViewHolder fills in locationId.
         */
        class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.location_suggestion_text)
            TextView locationSuggestionTextView;

            String locationId;

            Holder(View itemView) {

                super(itemView);

                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.location_layout)
            void locationItemClicked(View item) {

                // Starts the coordinate fetch and token save for this id before the screen
                // finishes; the name saved below is the row's visible text, not a field read from
                // the model.
                saveLocationDetails(locationId);


                // With no calling activity this is the first pick, so the choice is saved and
                // HomeActivity opens; otherwise the same name and id are also returned to the
                // caller as extras.
                if (getCallingActivity() == null) {

                    PrefManager.setLocationName(LocationSearchActivity.this, locationSuggestionTextView.getText().toString());
                    PrefManager.setLocationId(LocationSearchActivity.this, locationId);


                    Log.d(TAG, "First time launch.");

                    startActivity(new Intent(LocationSearchActivity.this, HomeActivity.class));
                    finish();

                } else {

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("location_name", locationSuggestionTextView.getText().toString());
                    returnIntent.putExtra("location_id", locationId);

                    PrefManager.setLocationName(LocationSearchActivity.this, locationSuggestionTextView.getText().toString());
                    PrefManager.setLocationId(LocationSearchActivity.this, locationId);

                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();

                    Log.d(TAG, "Other time launch");

                }
            }

        }


    }
}
