/*
 * Fills a RecyclerView of image tiles from shop image URLs with Picasso and forwards taps to the
 * hosting screen through ImageSliderListener. Unlike the root-cast approach, the Holder finds the
 * ImageView by id inside the inflated row, so the image can sit nested in a larger layout. A null
 * list counts as zero rows. A tap sends the current list and the holder's adapter position to the
 * context, which therefore has to implement ImageSliderListener.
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

public class SingleListingImage2Adapter extends RecyclerView.Adapter<SingleListingImage2Adapter.Holder> {

    private Context context;
    private List<ShopImageModel> imageUrlList;
    private LayoutInflater layoutInflater;

    public SingleListingImage2Adapter(Context context, List<ShopImageModel> imageUrlList) {
        this.context = context;
        this.imageUrlList = imageUrlList;

        this.layoutInflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_single_service_image_2, parent, false);
        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        // With a null list RecyclerView sees zero items and never calls onBindViewHolder, so the
        // get call below is not reached.
        return imageUrlList != null ? imageUrlList.size() : 0;

    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Picasso.get().load(imageUrlList.get(position).getImageUrl()).into(holder.singleServiceImageView);

    }

    class Holder extends RecyclerView.ViewHolder {

        ImageView singleServiceImageView;

        Holder(@NonNull View itemView) {
            super(itemView);
            // findViewById searches the whole inflated row; if the id is absent the field stays
            // null and the next line fails.
            singleServiceImageView = itemView.findViewById(R.id.single_service_image_2);
            // The position is read when the tap happens rather than when the holder is built,
            // because holders are reused for different items.
            singleServiceImageView.setOnClickListener(v ->
                    singleServiceImageClicked(getAdapterPosition())
            );
        }

        /**
         * The context must implement ImageSliderListener or the cast throws; the listener receives
         * the adapter's list reference itself.
         */
        private void singleServiceImageClicked(int position) {

            ((ImageSliderListener) context).onSingleServiceImageSliderClick(imageUrlList, position);
        }
    }

    /**
     * Accepts null, which getItemCount treats as empty; observers are not notified, so the caller
     * has to trigger a refresh.
     */
    public void setDataSet(List<ShopImageModel> imageModels) {
        imageUrlList = imageModels;
    }
}
