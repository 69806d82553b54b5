package sytevel.areadirectory.app.com.customui;

/**
 * Listener to perform methods when profile data is updated
 */
public interface ProfileDataUpdateListener {
    /**
     * Called when profile data is updated
     */
    void onProfileUpdate();
}
