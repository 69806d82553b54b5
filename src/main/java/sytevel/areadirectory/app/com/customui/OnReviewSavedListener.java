/*
 * Lets SaveReviewFragment tell its activity about a saved review, or a cancel reported as (0,
 * null).
 */
package sytevel.areadirectory.app.com.customui;

public interface OnReviewSavedListener {
    void onReviewSaved(float rating, String description);
}
