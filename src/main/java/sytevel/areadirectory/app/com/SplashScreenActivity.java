package sytevel.areadirectory.app.com;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Initial activity for showing the splash screen for 2 seconds
 *
 * Also responsible for loading static values into <code>Constants.class</code>..
 * for the location ID and location coordinates
 *
 */

public class SplashScreenActivity extends AppCompatActivity {

    // Handler() posts to the looper of the creating thread, which here is the main thread.
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The welcome slider is launched 2000 ms after this point. The preference values below are
        // read synchronously before then.
        setDelayedLauncher(2000);

        // These static values are filled from PrefManager on every cold start, before any later
        // screen runs.
        Constants.latitude = PrefManager.getLocationLatitude(this);
        Constants.longitude = PrefManager.getLocationLongitude(this);
        Constants.locationId = PrefManager.getLocationId(this);
    }

    /**
     * @param millis Time in milliseconds
     * Launches the welcome slider activity after defined milliseconds
     */
    private void setDelayedLauncher(long millis) {
        handler.postDelayed(() -> {
            Intent intent = new Intent(SplashScreenActivity.this, WelcomeSliderActivity.class);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the slider does not
            // return here.
            finish();
        }, millis);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash (e.g. Back) before the delay ends cancels the pending launch.
        handler.removeCallbacksAndMessages(null);
    }
}
