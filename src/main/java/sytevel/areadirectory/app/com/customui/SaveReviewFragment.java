/*
 * A dialog where the user rates a shop and writes a short review. The arguments supply the shop
 * name, the shop id and a starting rating; init stores the bundle and setup then copies these
 * values into the views. Save checks the text length, then posts the token, rating, shop id and
 * text to the server. On success the activity receives onReviewSaved with the rating and text and
 * the dialog closes; cancel closes it and reports (0, null). The host activity must implement
 * OnReviewSavedListener, or the casts throw ClassCastException.
 */
package sytevel.areadirectory.app.com.customui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import sytevel.areadirectory.app.com.PrefManager;
import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.GeneralResponse;
import sytevel.areadirectory.app.com.http.Methods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveReviewFragment extends DialogFragment {
    private static final String TAG = SaveReviewFragment.class.getSimpleName();
    @BindView(R.id.review_description)
    EditText descriptionEditText;
    @BindView(R.id.review_shop_name)
    TextView shopNameTextView;
    @BindView(R.id.review_rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.text_limit_warning)
    TextView textLimitWarning;
    @BindView(R.id.save_review_progress_bar)
    View progressBar;
    private Bundle arguments;
    private String shopId;
    /**
     * Only presets the rating bar; save reads the bar itself, so any change the user makes wins.
     */
    private float rating;


    public SaveReviewFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_save_review, container, false);
        ButterKnife.bind(this, view);
        init();
        setup();
        return view;
    }

    private void init() {
        arguments = getArguments();
    }

    @OnTextChanged(R.id.review_description)
    void reviewTextChanged(CharSequence text, int start, int before, int count) {
        // The warning turns red at 100 characters, the length that save refuses.
        if (text.length() >= 100) {
            textLimitWarning.setTextColor(getActivity().getResources().getColor(R.color.red));
        } else {
            textLimitWarning.setTextColor(getActivity().getResources().getColor(android.R.color.tab_indicator_text));
        }
    }

    private void setup() {
        if (arguments != null) {

            shopNameTextView.setText(arguments.getString("shop_name"));
            shopId = arguments.getString("shop_id", null);
            // A missing rating key yields 0, which leaves the bar empty.
            rating = arguments.getFloat("rating", 0);
            ratingBar.setRating(rating);

        }
    }

    @OnClick(R.id.review_save)
    void onSaveReviewClick(View view) {

        String description = descriptionEditText.getText().toString();
        // This local shadows the field and holds what the user last set on the bar.
        float rating = ratingBar.getRating();

        // Accepts 1 to 99 characters.
        if (TextUtils.isEmpty(description) || description.length() >= 100) {
            Toast.makeText(getActivity(), "Invalid review.", Toast.LENGTH_SHORT).show();
        } else {
            saveReviewOnServer(description, rating);
        }
    }

    @OnClick(R.id.review_cancel)
    void onCancelReviewClick(View view) {
        // The listener is told the user cancelled, with a rating of 0 and a null description.
        dismiss();
        ((OnReviewSavedListener) getActivity()).onReviewSaved(0, null);
    }

    private void saveReviewOnServer(String description, float rating) {

        progressBar.setVisibility(View.VISIBLE);
        // Kept for the callback: once the dialog is dismissed, getActivity() returns null.
        FragmentActivity activity = getActivity();

        Api.getInstance().create(Methods.class)
                .saveReview(PrefManager.getToken(getActivity()), rating, shopId, description)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            Toast.makeText(activity, "Thanks for review.", Toast.LENGTH_SHORT).show();
                            ((OnReviewSavedListener) activity).onReviewSaved(rating, description);
                            // The reply may come while the app is away, after its state is saved.
                            dismissAllowingStateLoss();
                        } else {
                            // A body marked unsuccessful shows the server's public message; a
                            // missing body shows the fixed retry text.
                            String message = response.body() != null
                                    ? response.body().getPublicMessage()
                                    : "Failed to save review.\nTry again.";
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }

                        // Runs on both reply branches; INVISIBLE hides the bar but keeps its space
                        // in the layout.
                        progressBar.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable throwable) {
                        // This is the transport-failure path, such as no network, and it shows the
                        // same text as a reply without a body.
                        Toast.makeText(activity, "Failed to save review.\nTry again.", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });

    }
}
