/*
 * Adapts a list of categories into RecyclerView rows. Each row shows the category's image and name
 * and a nested four-column grid of its child categories. Images load through Picasso. Each bind
 * creates a new grid layout manager and a SearchSubCategoryAdapter for the row's children, so
 * clicks on sub-categories are handled there rather than here.
 */
package sytevel.areadirectory.app.com.search.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.http.CategoryModel;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.Holder> {
    private static final String TAG = SearchCategoryAdapter.class.getSimpleName();

    private Context context;
    /**
     * Held by reference and read on every bind and count, so it must not be null. Changes reach
     * the screen only after the owner calls a notify method.
     */
    private List<CategoryModel> searchCategories;
    private LayoutInflater layoutInflater;

    public SearchCategoryAdapter(Context context, List<CategoryModel> searchCategories) {
        this.context = context;
        this.searchCategories = searchCategories;
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_search_single_category_item, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A failed image load, such as an empty URL rejected by Picasso, is logged and leaves the
        // image empty rather than the recycled row's. The name and sub-categories are still bound.
        try {
            // Picasso loads asynchronously and replaces any earlier request for the same view, so
            // a recycled row does not end up with a stale image.
            Picasso.get().load(searchCategories.get(position).getImageUrl()).into(holder.categoryImageView);
            Log.d(TAG, searchCategories.get(position).getImageUrl());
        } catch (Exception e) {
            Log.e(TAG, "Blank image url.");
            Picasso.get().cancelRequest(holder.categoryImageView);
            holder.categoryImageView.setImageDrawable(null);
        }
        holder.categoryNameTextView.setText(searchCategories.get(position).getName());
        // Example: a category with six children shows two grid rows, four tiles and then two.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        holder.subCategoriesRecyclerView.setLayoutManager(manager);
        // A fresh adapter on each bind means a recycled row never keeps the previous category's
        // children.
        holder.subCategoriesRecyclerView.
                setAdapter(new SearchSubCategoryAdapter(context, searchCategories.get(position).getChildCategory()));
    }

    @Override
    public int getItemCount() {
        return searchCategories.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_sub_categories_container)
        RecyclerView subCategoriesRecyclerView;
        @BindView(R.id.search_sub_category_text_view)
        TextView categoryNameTextView;
        @BindView(R.id.search_category_image_view)
        ImageView categoryImageView;

        Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
