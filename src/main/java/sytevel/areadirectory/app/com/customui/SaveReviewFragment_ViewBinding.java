/*
 * Connects SaveReviewFragment's fields to its layout and forwards its events. Edits to the
 * description reach reviewTextChanged through a TextWatcher, and the save and cancel buttons reach
 * their handlers through debouncing click listeners. A required view ID absent from the layout
 * makes the lookup throw when binding. unbind nulls the fragment's fields and detaches every
 * listener, using the views held here, and it can run only once.
 */
package sytevel.areadirectory.app.com.customui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class SaveReviewFragment_ViewBinding implements Unbinder {
    private SaveReviewFragment target;

    /**
     * Kept so that unbind removes the watcher from the same view it was added to.
     */
    private View reviewDescriptionView;

    private TextWatcher reviewDescriptionTextWatcher;

    private View reviewSaveView;

    private View reviewCancelView;

    public SaveReviewFragment_ViewBinding(final SaveReviewFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.review_description, "field 'descriptionEditText' and method 'reviewTextChanged'");
        target.descriptionEditText = Utils.castView(view, R.id.review_description, "field 'descriptionEditText'", EditText.class);
        reviewDescriptionView = view;
        // Only onTextChanged forwards, passing the new text, the start index, the count replaced
        // and the count added. Typing one character after "abc" gives start 3, before 0, count 1
        // and a text of length 4.
        reviewDescriptionTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.reviewTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(reviewDescriptionTextWatcher);
        target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.review_shop_name, "field 'shopNameTextView'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.review_rating_bar, "field 'ratingBar'", RatingBar.class);
        target.textLimitWarning = Utils.findRequiredViewAsType(source, R.id.text_limit_warning, "field 'textLimitWarning'", TextView.class);
        // The progress bar is found as a plain View with no cast, because the field is declared as
        // View.
        target.progressBar = Utils.findRequiredView(source, R.id.save_review_progress_bar, "field 'progressBar'");
        view = Utils.findRequiredView(source, R.id.review_save, "method 'onSaveReviewClick'");
        reviewSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveReviewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.review_cancel, "method 'onCancelReviewClick'");
        reviewCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelReviewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SaveReviewFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descriptionEditText = null;
        target.shopNameTextView = null;
        target.ratingBar = null;
        target.textLimitWarning = null;
        target.progressBar = null;

        ((TextView) reviewDescriptionView).removeTextChangedListener(reviewDescriptionTextWatcher);
        reviewDescriptionTextWatcher = null;
        reviewDescriptionView = null;
        reviewSaveView.setOnClickListener(null);
        reviewSaveView = null;
        reviewCancelView.setOnClickListener(null);
        reviewCancelView = null;
    }
}
