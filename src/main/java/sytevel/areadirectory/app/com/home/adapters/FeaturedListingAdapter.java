/*
 * Lists shops in a RecyclerView, with one inflated featured-listing row per model. Binding copies
 * the image, address, name, tags and id of the model at the position into the holder. A tap on the
 * row sends that holder's current id to the hosting context as a single-listing request.
 */
package sytevel.areadirectory.app.com.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.http.ShopModel;

public class FeaturedListingAdapter extends RecyclerView.Adapter<FeaturedListingAdapter.Holder> {

    private Context context;
    /**
     * Held as passed in, so the size and binding follow the caller's list, and changes need the
     * usual adapter notify calls to reach the screen.
     */
    private List<ShopModel> featureListing;
    private LayoutInflater layoutInflater;

    private boolean forSearchFragment = false;

    public FeaturedListingAdapter(Context context, List<ShopModel> featureListing) {
        this.context = context;
        this.featureListing = featureListing;

        layoutInflater = LayoutInflater.from(this.context);
    }

    public void setForSearchFragment(boolean forSearchFragment) {
        this.forSearchFragment = forSearchFragment;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_featured_listing, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Picasso.get().load(featureListing.get(position).getFeaturedImage()).into(holder.featuredImage);
        holder.featuredShopAddress.setText(featureListing.get(position).getAddress());
        holder.featuredShopName.setText(featureListing.get(position).getName());
        // The int id becomes a decimal string, e.g. 42 gives "42", because the listener takes a
        // String id. Storing it on the holder lets the click listener report the row bound last.
        holder.shopId = Integer.toString(featureListing.get(position).getId());
        holder.tagsTextView.setText(featureListing.get(position).getTags());
    }

    @Override
    public int getItemCount() {
        return featureListing.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.featured_image)
        ImageView featuredImage;

        @BindView(R.id.featured_shop_name)
        TextView featuredShopName;

        @BindView(R.id.featured_shop_address)
        TextView featuredShopAddress;

        @BindView(R.id.featured_shop_tags)
        TextView tagsTextView;

        String shopId;

        Holder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads shopId at tap time, not at construction, since the holder is reused
                    // for other positions.
                    showSingleListingPage(shopId);
                }
            });
        }

        private void showSingleListingPage(String shopId) {
            ((SingleListingPageListener) context).onSingleListingClick(shopId);
        }
    }
}
