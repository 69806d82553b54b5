package sytevel.areadirectory.app.com;

/**
 * Last known device position as read by the location screens. Both coordinates stay 0.0 until
 * set, which the screens treat as no position yet.
 */
public class LocationTrack {

    double latitude;
    double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
