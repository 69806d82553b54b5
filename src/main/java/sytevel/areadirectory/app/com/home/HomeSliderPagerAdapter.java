/*
 * Feeds a ViewPager with one image page per HomeSlideImageModel. Each page is inflated from a
 * layout whose root must be an ImageView, and Picasso loads the model's image URL into it. The
 * adapter keeps the caller's list by reference, so the page count and content follow that list
 * once notifyDataSetChanged is called.
 */
package sytevel.areadirectory.app.com.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.models.HomeSlideImageModel;

public class HomeSliderPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Shared with the caller, not copied; HomeFragment changes this same list object in
     * removeDuplicates.
     */
    private List<HomeSlideImageModel> imageUrls;
    private LayoutInflater mLayoutInflater;

    public HomeSliderPagerAdapter(Context context, List<HomeSlideImageModel> urls) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageUrls = urls;
    }


    @Override
    public int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.layout_home_slide_image, container, false);
        final ImageView imageView = (ImageView) itemView;
        // Picasso loads the image asynchronously; the page is added to the container at once, and
        // the image appears when loading finishes.
        Picasso.get().load(imageUrls.get(position).getImageUrl()).into(imageView);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    public List<HomeSlideImageModel> getDataSet() {
        return imageUrls;
    }

    public void setDataSet(List<HomeSlideImageModel> dataSet) {
        // This only swaps the reference and does not notify the pager, so callers must call
        // notifyDataSetChanged afterwards.
        this.imageUrls = dataSet;
    }
}
