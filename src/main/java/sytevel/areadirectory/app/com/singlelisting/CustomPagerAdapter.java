/*
 * Feeds a ViewPager with one page per ShopImageModel, inflating an image view for each position
 * and loading its URL with Picasso. The page view itself serves as the key object, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view. A tap on a page
 * passes the whole list and the tapped index to the Context given at construction. That Context
 * must implement ImageSliderListener, or the cast throws ClassCastException on the first click.
 * setDataSet only swaps the list, so callers must call notifyDataSetChanged themselves.
 */
package sytevel.areadirectory.app.com.singlelisting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.http.ShopImageModel;
import sytevel.areadirectory.app.com.main.ImageSliderListener;

public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<ShopImageModel> imageUrls;

    public CustomPagerAdapter(Context context, List<ShopImageModel> imageUrls) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the adapter can be built before any images are loaded.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout's root must be an ImageView, since it is cast to one here and again in
        // destroyItem; attachToRoot is false because addView below attaches it.
        View itemView = mLayoutInflater.inflate(R.layout.layout_single_service_image_1, container, false);
        setupClickListener(itemView, position);
        ImageView imageView = (ImageView) itemView;
        Picasso
                .get()
                .load(
                        imageUrls.get(position).getImageUrl()
                )
                .into(imageView);
        container.addView(itemView);

        return itemView;
    }

    private void setupClickListener(View view, int position) {
        // The position is captured when the page is created, so the listener keeps reporting that
        // index even after setDataSet replaces the list.
        view.setOnClickListener(
                view1 -> singleServiceImageClicked(position)
        );
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    public List<ShopImageModel> getDataSet() {
        return imageUrls;
    }

    public void setDataSet(List<ShopImageModel> imageUrls) {
        this.imageUrls = imageUrls;
    }

    private void singleServiceImageClicked(int position) {
        ((ImageSliderListener) mContext).onSingleServiceImageSliderClick(imageUrls, position);
    }
}
