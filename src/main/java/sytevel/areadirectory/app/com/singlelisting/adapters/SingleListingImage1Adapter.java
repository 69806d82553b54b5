/*
 * Loads shop image URLs into a RecyclerView of image tiles and reports taps back to the hosting
 * screen. Each row's root view serves directly as the ImageView, and Picasso fetches the URL for
 * the bound position. A tap passes the adapter's current list and the tapped index to the context,
 * which must implement ImageSliderListener. getDataSet, setDataSet, the bindings and the click
 * handler all share one list reference.
 */
package sytevel.areadirectory.app.com.singlelisting.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.http.ShopImageModel;
import sytevel.areadirectory.app.com.main.ImageSliderListener;

public class SingleListingImage1Adapter extends RecyclerView.Adapter<SingleListingImage1Adapter.Holder> {

    private Context context;
    private List<ShopImageModel> imageUrlList;
    private LayoutInflater layoutInflater;

    public SingleListingImage1Adapter(Context context, List<ShopImageModel> imageUrlList) {
        this.context = context;
        this.imageUrlList = imageUrlList;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.layout_single_service_image_1, parent, false);
        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        return imageUrlList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // The URL is read at bind time, so a list swapped in through setDataSet appears only in
        // rows bound after the swap.
        Picasso.get().load(imageUrlList.get(position).getImageUrl()).into(holder.singleServiceImageView);
    }

    class Holder extends RecyclerView.ViewHolder {

        ImageView singleServiceImageView;

        Holder(View view) {
            super(view);

            // The cast requires the root of layout_single_service_image_1 to be an ImageView.
            singleServiceImageView = (ImageView) view;

            // The listener is attached once per holder, and getAdapterPosition is read at tap
            // time, so the index follows whichever item the recycled holder currently shows.
            singleServiceImageView.setOnClickListener(v ->
                    singleServiceImageClicked(getAdapterPosition())
            );

        }

        /**
         * The cast throws ClassCastException unless the adapter was built with a context
         * implementing ImageSliderListener; the receiver gets the adapter's own list reference
         * along with the position.
         */
        private void singleServiceImageClicked(int position) {
            ((ImageSliderListener) context).onSingleServiceImageSliderClick(imageUrlList, position);
        }
    }

    public List<ShopImageModel> getDataSet() {
        return imageUrlList;
    }

    /**
     * Swaps the shared reference without notifying observers, so both later binds and later taps
     * use the new list.
     */
    public void setDataSet(List<ShopImageModel> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }
}
