/*
 * Lists a listing's offers as coloured cards with a title and a description. The constructor reads
 * the random_colors integer array once. Each new Holder binds its two TextViews through
 * ButterKnife and paints its row with an entry chosen by getRandomNumber. onBindViewHolder only
 * fills in text, so a row's colour is fixed when its holder is created and stays with it as the
 * holder is recycled for other offers.
 */
package sytevel.areadirectory.app.com.singlelisting.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.http.OffersModel;

public class SingleListingOffersAdapter extends RecyclerView.Adapter<SingleListingOffersAdapter.Holder> {

    private Context context;
    private List<OffersModel> offers;
    private LayoutInflater layoutInflater;
    private int[] randomColors;

    public SingleListingOffersAdapter(Context context, List<OffersModel> offers) {
        this.context = context;
        this.offers = offers;

        layoutInflater = LayoutInflater.from(this.context);
        // Loaded once so every holder reuses the same array instead of reading resources per row.
        randomColors = context.getResources().getIntArray(R.array.random_colors);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.layout_single_service_offers, parent, false);
        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Both texts come from the same model at position; the list must be non-null, as
        // getItemCount also requires.
        holder.singleServiceOffersDescriptionTextView.setText(offers.get(position).getDescription());
        holder.singleServiceOffersTitleTextView.setText(offers.get(position).getTitle());

    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.single_service_offer_title)
        TextView singleServiceOffersTitleTextView;
        @BindView(R.id.single_service_offer_description)
        TextView singleServiceOffersDescriptionTextView;

        Holder(@NonNull View itemView) {
            super(itemView);

            // Until this call both annotated TextView fields are null; bind fills them through
            // SingleListingOffersAdapter$Holder_ViewBinding.
            ButterKnife.bind(this, itemView);

            // getRandomNumber yields 0 to 9, so random_colors must hold at least ten entries; a
            // draw of 7, for example, paints the row with randomColors[7].
            itemView.setBackgroundColor(randomColors[getRandomNumber()]);

        }
    }

    private int getRandomNumber() {
        // The upper bound of nextInt is exclusive, so results run from 0 through 9 inclusive.
        return ThreadLocalRandom.current().nextInt(0, 10);
    }

    /**
     * Replaces the list without notifying observers and leaves the colours already assigned to
     * holders unchanged.
     */
    public void setDataSet(List<OffersModel> offersModelList) {
        offers = offersModelList;
    }
}
