/*
 * Shows one category's child categories as tiles with image and name, and turns a tile tap into a
 * callback on the hosting context. Binding stores the child's id and name in the Holder. The click
 * listener, set once when the Holder is created, reads those fields at tap time, so a recycled
 * tile reports the category it currently shows.
 */
package sytevel.areadirectory.app.com.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.home.adapters.CategoryItemClickListener;
import sytevel.areadirectory.app.com.http.CategoryModel;

public class SearchSubCategoryAdapter extends RecyclerView.Adapter<SearchSubCategoryAdapter.Holder> {
    private Context context;
    private List<CategoryModel> subCategories;
    private LayoutInflater layoutInflater;

    /**
     * Package-private, so only code in this package, such as SearchCategoryAdapter for each
     * category row, creates it.
     */
    SearchSubCategoryAdapter(Context context, List<CategoryModel> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_search_sub_category_item, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // As in SearchCategoryAdapter, a load failure clears the image so the recycled tile shows
        // no earlier picture.
        try {
            Picasso.get().load(subCategories.get(position).getImageUrl()).into(holder.subCategoryImageView);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.get().cancelRequest(holder.subCategoryImageView);
            holder.subCategoryImageView.setImageDrawable(null);
        }
        holder.subCategoryTextView.setText(subCategories.get(position).getName());
        holder.id = subCategories.get(position).getId();
        holder.name = subCategories.get(position).getName();
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.sub_category_image_view)
        ImageView subCategoryImageView;
        @BindView(R.id.sub_category_text_view)
        TextView subCategoryTextView;
        /**
         * Rewritten on every bind and read by the click listener.
         */
        String name;
        String id;

        Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> showShopsAccordingToCategory(name, id));
        }
    }

    private void showShopsAccordingToCategory(String name, String id) {
        // The context must implement CategoryItemClickListener, or a tap throws
        // ClassCastException.
        CategoryItemClickListener listener = ((CategoryItemClickListener) context);
        // This adapter always passes false as the last argument; the listener decides what it
        // means.
        listener.onCategoryItemClick(name, id, false);
    }
}
