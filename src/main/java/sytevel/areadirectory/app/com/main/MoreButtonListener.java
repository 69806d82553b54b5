/*
 * Callback with no arguments for a tap on a "more" button; HomeActivity implements it by opening
 * the search overlay reset to all data.
 */
package sytevel.areadirectory.app.com.main;

public interface MoreButtonListener {

    void onMoreButtonClicked();
}
