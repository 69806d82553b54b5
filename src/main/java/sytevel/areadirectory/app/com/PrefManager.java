/*
 * Keeps the app's small persistent settings (first-launch flag, chosen location, login token,
 * profile fields, notification switch and push-messaging token) in the default SharedPreferences
 * for the given context. Every key comes from a string resource, so a getter and its setter only
 * meet when they resolve the same resource. Setters use apply(), which updates the in-memory map
 * at once and writes to disk in the background, so a getter called right after a setter already
 * sees the new value. String getters return null for a key never written, and the two boolean
 * getters default to true.
 */
package sytevel.areadirectory.app.com;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefManager {
    /**
     * Returns true until setFirstTimeLaunch(context, false) has stored false, because an absent
     * key falls back to true.
     */
    public static boolean isFirstTimeLaunch(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.first_time_launch),true);
    }

    /**
     * apply() does not report failure, so a caller cannot tell if the disk write later failed.
     */
    public static void setFirstTimeLaunch(Context context, boolean firstTime) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(context.getString(R.string.first_time_launch),firstTime).apply();
    }

    /**
     * Passing null removes the key, so getLocationName then returns null again.
     */
    public static void setLocationName(Context context, String locationName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.location_name),locationName).apply();
    }

    public static void setLocationId(Context context, String locationId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.location_id),locationId).apply();
    }

    /**
     * Null until setLocationName has stored a value.
     */
    public static  String getLocationName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.location_name),null);
    }

    /**
     * The id is kept as a String, not parsed, and is null until set.
     */
    public static  String getLocationId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.location_id),null);
    }

    /**
     * SingleListingActivity treats a null result as logged out, so this value gates writing
     * reviews.
     */
    public static String getToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.auth_token),null);
    }
    /**
     * Passing null removes the stored token, which makes getToken return null again.
     */
    public static void setToken(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.auth_token),token).apply();
    }

    /**
     * Coordinates are stored as text; parsing them into numbers is left to the caller.
     */
    public static String getLocationLatitude(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.latitude),null);
    }

    public static String getLocationLongitude(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.longitude),null);
    }

    /**
     * Longitude and latitude are written by separate calls, each with its own apply().
     */
    public static void setLocationLongitude(Context context, String longitude) {
         PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.longitude),longitude).apply();
    }

    public static void setLocationLatitude(Context context, String latitude) {
         PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.latitude),latitude).apply();
    }

    /**
     * Each of the three profile getters returns null until its setter has run.
     */
    public static String getProfileEmail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.profile_email),null);
    }

    public static String getProfileContact(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.profile_contact),null);
    }

    public static String getProfileName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.profile_name),null);
    }

    public static void setProfileName(Context context, String profileName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.profile_name),profileName).apply();
    }

    public static void setProfileEmail(Context context, String profileEmail) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.profile_email),profileEmail).apply();
    }

    public static void setProfileContact(Context context, String profileContact) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.profile_contact),profileContact).apply();
    }

    /**
     * An absent key counts as enabled, so notifications are on until false is stored.
     */
    public static boolean getNotificationOption(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.enable_notification),true);
    }

    /**
     * Writes under the same resource key that getNotificationOption reads.
     */
    public static void setNotificationOption(Context context, boolean notificationOption) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.enable_notification),notificationOption).apply();
    }

    /**
     * Kept under its own key, separate from the login token stored by setToken.
     */
    public static void setFCMToken(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.fcm_key),token).apply();
    }

    public static String getFCMToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.fcm_key),null);
    }
}
