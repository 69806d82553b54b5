/*
 * Shows categories in a RecyclerView, with one inflated row per model, and turns a tap on a row
 * into a call on the hosting context. onBindViewHolder copies the image, name and id of the model
 * at the position into the holder. The holder's click listener reads those values back at tap
 * time, so a reused holder always reports the row it was bound to last.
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
import sytevel.areadirectory.app.com.http.CategoryModel;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Holder> {

    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * Kept as the caller's own list, and both the count and binding read it live, so the caller
     * must notify the adapter after changing it.
     */
    private final List<CategoryModel> categories;

    public CategoriesAdapter(Context context, List<CategoryModel> categories) {
        this.context = context;
        this.categories = categories;

        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(R.layout.layout_categories_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CategoryModel model = categories.get(position);
        // Picasso's into replaces any pending load for this recycled image view, so an image still
        // loading for an earlier row is dropped.
        Picasso.get().load(model.getImageUrl()).into(holder.categoryImageView);
        holder.categoryTextView.setText(model.getName());
        holder.id = model.getId();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_image)
        ImageView categoryImageView;

        @BindView(R.id.category_name)
        TextView categoryTextView;
        String id;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showListingUsingCategory(categoryTextView.getText().toString(), id);
                }
            });
        }

        void showListingUsingCategory(String name, String id) {
            ((CategoryItemClickListener) context).onCategoryItemClick(name, id, true);
        }
    }
}
