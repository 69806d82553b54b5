/*
 * Renders a listing's reviews as rows showing the reviewer's picture, first name, star rating,
 * text and date. onCreateViewHolder inflates the item layout, and each Holder fills its annotated
 * view fields with ButterKnife.bind, which relies on
 * SingleListingRatingAndReviewsAdapter$Holder_ViewBinding. onBindViewHolder reads every value from
 * the RatesAndReviewsDataModel at the given position. It starts a Picasso load for the avatar and
 * sets the texts and rating directly. getItemCount, onBindViewHolder and setDataSet share one list
 * reference.
 */
package sytevel.areadirectory.app.com.singlelisting.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.models.RatesAndReviewsDataModel;

public class SingleListingRatingAndReviewsAdapter extends RecyclerView.Adapter<SingleListingRatingAndReviewsAdapter.Holder> {

    private Context context;
    private List<RatesAndReviewsDataModel> ratesAndReviewsDataModels;
    private LayoutInflater layoutInflater;

    public SingleListingRatingAndReviewsAdapter(Context context, List<RatesAndReviewsDataModel> ratesAndReviewsDataModels) {
        this.context = context;
        this.ratesAndReviewsDataModels = ratesAndReviewsDataModels;

        layoutInflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.layout_single_service_rates_and_reviews_item, parent, false);
        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list gives zero rows and no binds.
        return ratesAndReviewsDataModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Picasso loads the avatar asynchronously while the following fields are set at once, so a
        // row's text can appear before its picture.
        Picasso.get().load(ratesAndReviewsDataModels.get(position).getImageUrl()).into(holder.reviewCircleImageView);
        holder.reviewDateTextView.setText(ratesAndReviewsDataModels.get(position).getDateTime());
        holder.reviewNameTextView.setText(ratesAndReviewsDataModels.get(position).getFirstName());
        holder.reviewDescriptionTextView.setText(ratesAndReviewsDataModels.get(position).getDescription());
        // The rating is converted to float because RatingBar.setRating takes a float.
        holder.reviewRatingBar.setRating((float) ratesAndReviewsDataModels.get(position).getRating());

    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.single_service_review_image)
        CircleImageView reviewCircleImageView;
        @BindView(R.id.single_service_review_name)
        TextView reviewNameTextView;
        @BindView(R.id.single_service_review_rating)
        RatingBar reviewRatingBar;
        @BindView(R.id.single_service_review_description)
        TextView reviewDescriptionTextView;
        @BindView(R.id.single_service_review_date)
        TextView reviewDateTextView;

        Holder(@NonNull View itemView) {
            super(itemView);

            // Binding in the constructor guarantees all five fields are set before
            // onBindViewHolder first reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the shared list without notifying observers, so rows already shown keep their old
     * review until they are rebound.
     */
    public void setDataSet(List<RatesAndReviewsDataModel> ratesAndReviewsDataModels) {
        this.ratesAndReviewsDataModels = ratesAndReviewsDataModels;
    }
}
