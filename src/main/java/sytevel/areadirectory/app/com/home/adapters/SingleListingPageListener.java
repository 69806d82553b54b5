/*
 * Callback a host implements to open the detail page for a tapped shop id.
 */
package sytevel.areadirectory.app.com.home.adapters;

public interface SingleListingPageListener {
    void onSingleListingClick(String shopId);
}
