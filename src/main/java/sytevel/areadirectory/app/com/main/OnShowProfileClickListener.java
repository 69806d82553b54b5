/*
 * Callback for a click that asks to show the profile.
 */
package sytevel.areadirectory.app.com.main;

public interface OnShowProfileClickListener {
    void showProfileClicked();
}
