/*
 * Shows a shop's images as a large swipeable pager above a horizontal thumbnail strip, with an
 * "n/total" counter, and keeps all three in step. Both adapters read the same list, and
 * selectedImage holds the current index; the thumbnail adapter highlights the item at that index.
 * Swiping updates the counter, selection and highlight through onPageSelected. A thumbnail tap
 * makes the same updates directly and sets smallImagesClicked, so the onPageSelected that follows
 * is skipped. The adapters only exist after onActivityCreated, so setImages must not be called
 * before then.
 */
package sytevel.areadirectory.app.com.singlelisting;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.http.ShopImageModel;
import sytevel.areadirectory.app.com.main.ImageSliderListener;

public class ImageSliderFragment extends Fragment {
    private static final String TAG = ImageSliderFragment.class.getSimpleName();

    // Set when a thumbnail click moves the pager, so onPageSelected skips its own update once
    private boolean smallImagesClicked = false;
    /**
     * Index of the page shown in the pager and of the highlighted thumbnail; it can be set through
     * setSelectedImage before the views exist.
     */
    private int selectedImage = 0;
    /**
     * The list the adapters are built with and that setImages replaces; it may be null until
     * images arrive.
     */
    private List<ShopImageModel> images;

    private ImagesAdapter imagesAdapter;
    private BigImagesAdapter bigImagesAdapter;

    @BindView(R.id.big_image_container) ViewPager bigImageContainer;
    @BindView(R.id.single_service_image_slider_images_recycler_view) RecyclerView imagesContainer;
    @BindView(R.id.image_slider_fragment_image_count) TextView currentImageCount;

    public ImageSliderFragment() { }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_single_listing_image_slider, viewGroup, false);
        // Fills the @BindView fields and the cross-button click handler; before this line those
        // fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // images may still be null here; both adapters report zero items for a null list, so
        // binding proceeds anyway.
        imagesAdapter = new ImagesAdapter(getActivity(), this.images);

        imagesContainer.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        imagesContainer.setAdapter(imagesAdapter);

        bigImagesAdapter = new BigImagesAdapter(getActivity(), this.images);
        bigImageContainer.setAdapter(bigImagesAdapter);

        // Applies a selection that setSelectedImage stored before the views existed. In that case
        // its NullPointerException was caught, but selectedImage had already been assigned.
        if(this.images != null) {
            this.bigImageContainer.setCurrentItem(this.selectedImage);
        }
        bigImageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: page 1 is shown and thumbnail 3 is tapped. The click handler sets the
                // flag to true and updates the counter itself, so the resulting onPageSelected(3)
                // only clears the flag.
                if(!smallImagesClicked) {
                    setSliderImageCount(position);
                    selectedImage = position;
                    imagesAdapter.notifyDataSetChanged();
                }
                else {
                    smallImagesClicked = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setSliderImageCount(int position) {
        // Example: position 0 with five images shows "1/5". The total comes from the thumbnail
        // adapter's list, which setImages keeps equal to the pager's.
        currentImageCount.setText((position + 1) + "/" + imagesAdapter.getDataSet().size());
        // Also moves the pager, so a caller that only knows a position keeps the pager and the
        // counter in step.
        bigImageContainer.setCurrentItem(position);
    }

    private void setImageView(ImageView imageView, String imageUrl) {
        Picasso
                .get()
                .load(imageUrl)
                .into(imageView);
    }

    @OnClick(R.id.cross_button) void closeButtonClicked(View view) {
        // Closing is delegated to the activity's back handling rather than removing the fragment
        // directly.
        getActivity().onBackPressed();
    }

    /**
     * Safe to call before the views are bound: imagesContainer is then null, the
     * NullPointerException is caught and logged, and only selectedImage keeps the value.
     */
    public void setSelectedImage(int position) {
        this.selectedImage = position;
        try {
            imagesContainer.scrollToPosition(position);
            bigImageContainer.setCurrentItem(this.selectedImage);
            setSliderImageCount(position);
        } catch (NullPointerException e) {
            Log.e(ImageSliderFragment.TAG, e.getLocalizedMessage());
        }
    }

    /**
     * The same list instance is given to both adapters, and each one is notified so the strip and
     * the pager redraw together.
     */
    public void setImages(List<ShopImageModel> images) {
        this.images = images;
        imagesAdapter.setDataSet(this.images);
        imagesAdapter.notifyDataSetChanged();
        bigImagesAdapter.setDataSet(this.images);
        bigImagesAdapter.notifyDataSetChanged();
    }

    // ImagesAdapter
    class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.Holder> {
        private Context context;
        private LayoutInflater layoutInflater;
        private List<ShopImageModel> images;
        private List<Holder> holderList;

        ImagesAdapter(Context context, List<ShopImageModel> images) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(this.context);
            this.images = images;
            holderList = new ArrayList<>();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(
                    layoutInflater.inflate(R.layout.layout_single_service_image_slider_container_item, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            setImageView(holder.imageView, images.get(position).getImageUrl());
            // The highlight is recomputed on every bind, so changing selectedImage and calling
            // notifyDataSetChanged moves it to the new thumbnail.
            if(position == selectedImage) {
                holder.imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.selected_image_background));
            } else {
                holder.imageView.setBackground(null);
            }
        }

        @Override
        public int getItemCount() {
            if(images == null) {
                return 0;
            }
            return images.size();
        }

        List<ShopImageModel> getDataSet() {
            return this.images;
        }

        void setDataSet(List<ShopImageModel> images) {
            this.images = images;
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView imageView;

            Holder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView;
                imageView.setOnClickListener(view -> {
                    // The flag must be set before setCurrentItem, so the onPageSelected it
                    // triggers skips its duplicate update. The page already shown fires none.
                    smallImagesClicked = bigImageContainer.getCurrentItem() != getAdapterPosition();
                    // getAdapterPosition is read at click time, so a recycled holder reports the
                    // position it is bound to now, not the one it was created for.
                    bigImageContainer.setCurrentItem(getAdapterPosition());
                    setSliderImageCount(getAdapterPosition());
                    selectedImage = getAdapterPosition();
                    // Rebinds every thumbnail so the highlight leaves the old item and appears on
                    // the tapped one.
                    ImagesAdapter.this.notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * Pager adapter for the large images. Its page count comes from its own imageUrls, but each
     * page is loaded from the fragment's images field; setImages keeps the two the same.
     */
    class BigImagesAdapter extends PagerAdapter {

        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private List<ShopImageModel> imageUrls;

        public BigImagesAdapter(Context context, List<ShopImageModel> imageUrls) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The layout root must be an ImageView, matching the casts here and in destroyItem.
            View itemView = mLayoutInflater.inflate(R.layout.layout_big_image_slider, container, false);
            ImageView imageView = (ImageView) itemView;
            setImageView(imageView, images.get(position).getImageUrl());
            container.addView(itemView);
            return itemView;
        }

        private void setupClickListener(View view, int position) {
            view.setOnClickListener(
                    view1 -> singleServiceImageClicked(position)
            );
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, which is why removing it by
            // identity detaches the right page.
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
}
