/*
 * Gives a RecyclerView one inflated home slide row per HomeSlideImageModel. The item count follows
 * the list passed to the constructor and is read live on each call. The holder binds its views
 * through ButterKnife when each row is created.
 */
package sytevel.areadirectory.app.com.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.models.HomeSlideImageModel;

public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.Holder>{

    private static final String TAG = ImageSliderAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Stored by reference, so the count reflects later changes to the caller's list once the
     * adapter is notified.
     */
    private List<HomeSlideImageModel> models;

    public ImageSliderAdapter(Context context, List<HomeSlideImageModel> models) {
        this.context = context;
        this.models = models;

        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, and the parent only
        // lends its layout params here.
        return new Holder(layoutInflater.inflate(R.layout.layout_home_slide_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class Holder extends RecyclerView.ViewHolder{

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
