/*
 * Shows a show's images as a horizontally paging carousel with a dot indicator, sized from the
 * first image's aspect ratio. setData hands a copy of the image list to the inner Adapter, which
 * binds each Image to a SingleImageTagView that shares one click listener. Page changes store a
 * scroll-guide flag, prefetch the next image and forward the move to the listener from
 * getOnImgChangedListener. onMeasure and onLayout compute the same clamped height and place the
 * pager and indicator themselves, without calling RelativeLayout's own measuring or layout.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.managers.ImagePrefetcher;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPagerAdapter;
import com.quaronia.ui.viewpagerindicator.RecyclerViewPagerDotIndicator;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.List;

public class EvaluateMultipleImgView extends MultiBaseView {

    private static final String TAG = "EvaluateMultipleImgView";
    private RecyclerViewPager pager;
    private EvaluateMultipleImgView.Adapter adapter;
    protected RecyclerViewPagerDotIndicator dotIndicator;
    private RecyclerViewPagerAdapter pagerAdapter;
    /**
     * Attached to the dot indicator in setupPager, not directly to the pager.
     */
    private RecyclerViewPager.OnPageChangedListener pageChangeListener = new RecyclerViewPager.OnPageChangedListener() {

        // Stores a fixed string under a fixed key. Any failure is printed and ignored, so a
        // storage error never breaks paging.
        private static void saveScrollGuide() {
            try {
                LocalDataPrvdr.set("key_show_multi_img_scroll_guide", "yes");
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        @Override
        public void onPageScrolled(int oldPosition, int newPosition) {
            // Runs on a worker thread on every page move, which keeps the storage write off the UI
            // thread.
            Worker.postWorker(() -> saveScrollGuide());

            // The next index is capped at the last item: with 3 images and newPosition 2, min(2,
            // 3) fetches image 2 again instead of going out of range. Any failure while
            // prefetching is printed and ignored.
            try {
                // prefetch the next image
                Image img = adapter.getItem(Math.min(adapter.getItemCount() - 1, newPosition + 1));
                ImagePrefetcher.prefetchSingleMemory(Uri.parse(img.picUrl));
            } catch (Throwable th) {
                th.printStackTrace();
            }

            // The image-change listener is optional and is still called even if prefetching
            // failed.
            if (getOnImgChangedListener() != null) {
                getOnImgChangedListener().onPositionChanged(oldPosition, newPosition);
            }
        }

    };

    /**
     * Shared by every page view through the Adapter. It reads the pager's current page rather than
     * the position of the clicked view.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = pager.getCurrentPosition();

            // Fills locations with one copy of the pager's location key per image, so 4 images
            // give 4 identical keys, and then hands the list to handleClick with the current
            // index.
            String locKey = describeLocation(pager);
            locations = new ArrayList<String>();
            for (int i = 0; i < getData().images.size(); i++) {
                locations.add(locKey);
            }
            handleClick(locations, v, index);
        }
    };

    public EvaluateMultipleImgView(Context context) {
        super(context);
        setupPager(context);
    }

    public EvaluateMultipleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPager(context);
    }

    /**
     * Builds the pager and the indicator in code and adds both as children. Both constructors call
     * it, before any data is set.
     */
    private void setupPager(Context context) {
        pager = new RecyclerViewPager(context);
        pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        pager.setTriggerOffset(0.01f);
        pager.setFlingFactor(0.01f);
        pager.setMillisecondsPerInch(50);
        addView(pager);

        // Each carousel gets its own view pool, so its page views are not shared with other
        // RecyclerViews.
        pager.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        adapter = new Adapter(imageClickListener);
        // The pager gets the RecyclerViewPagerAdapter wrapper rather than Adapter itself, and
        // refreshViews sets this same wrapper again.
        pagerAdapter = new RecyclerViewPagerAdapter(pager, adapter);
        pager.setAdapter(pagerAdapter);

        dotIndicator = new RecyclerViewPagerDotIndicator(context);
        dotIndicator.setViewPager(pager);
        // The current dot is opaque white, and the other dots and strokes are white with 0x66
        // alpha.
        dotIndicator.setFillColor(Color.parseColor("#FFFFFF"));
        dotIndicator.setPageColor(Color.parseColor("#66FFFFFF"));
        dotIndicator.setStrokeColor(Color.parseColor("#66FFFFFF"));
        dotIndicator.setRadius(ScreenUtils.dp2px(2.5f));
        dotIndicator.setOnPageChangeListener(pageChangeListener);
        addView(dotIndicator);

        RelativeLayout.LayoutParams lpDotIndicator = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpDotIndicator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpDotIndicator.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotIndicator.setLayoutParams(lpDotIndicator);
    }

    private void updateImages() {
        // The adapter gets a copy, so later changes to the show's list do not alter it directly.
        // Null images gives an empty dataset.
        List<Image> images = this.getData().images;
        ArrayList<Image> dataset = images == null ? new ArrayList<Image>() : new ArrayList<Image>(images);
        adapter.update(dataset);

        // The indicator appears only for two or more images; one image or a null list hides it.
        // reset runs before the page is selected from getAvaliableImageIndex.
        if (images != null && images.size() > 1) {
            dotIndicator.reset();
            int index = getData().getAvaliableImageIndex();
            dotIndicator.setCurrentItem(index);
            dotIndicator.setVisibility(View.VISIBLE);
        } else {
            hideIndicator();
        }
    }

    private void hideIndicator() {
        dotIndicator.setVisibility(View.GONE);
    }

    @Override
    public void updateViews() {

    }

    @Override
    public void setData(Show data) {
        super.setData(data);
        updateImages();
    }

    @Override
    public void refreshViews() {
        // Clears the items, then sets the same wrapper on the pager again, so RecyclerView drops
        // the views it currently holds.
        adapter.clear();
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void resetViews() {

    }

    /**
     * Reports 1 as the display image count, even though the carousel can page through many images.
     */
    @Override
    public int getDisplayImageSize() {
        return 1;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();

        // Starts from 0 rather than from the width as onMeasure does, so with no data or no images
        // the children are laid out with zero height.
        int height = 0;
        if (getData() != null) {
            List<Image> images = getData().images;
            if (images != null && images.size() > 0) {
                Image image = images.get(0);
                float ratio = image.sharpRatio;
                ratio = (ratio > 0) ? ratio : 1.0f;
                // 最大的宽高比为4:3
                if (ratio > 1.33333334f) {
                    ratio = 1.33333334f;
                } else if (ratio < 0.75f) {
                    ratio = 0.75f;
                }
                height = Math.round(width / ratio);
            }
        }

        // Height is also capped at the screen width times about 4/3, whatever the measured width
        // is.
        int maxHeight = (int) (ScreenUtils.getScreenWidthPx() * 1.33333334f);
        if (height > maxHeight) {
            height = maxHeight;
        }
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            if (child == pager) {
                child.layout(0, 0, width, height);
            }
            if (child == dotIndicator) {
                // The indicator gets a 5dp full-width band that ends 12dp above the pager's bottom
                // edge.
                int bottomPadding = ScreenUtils.dp2px(12.f);
                int indicatorHeight = ScreenUtils.dp2px(5.0f);
                child.layout(0, height - bottomPadding - indicatorHeight, width, height - bottomPadding);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size from the width spec is used: the height spec is ignored and the height is
        // derived from the width.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = width;
        if (getData() != null) {
            List<Image> images = getData().images;
            if (images != null && images.size() > 0) {
                Image image = images.get(0);
                float ratio = image.sharpRatio;
                // A sharpRatio of 0 or less counts as 1.0, which gives a square. Otherwise the
                // ratio is clamped to the range 0.75 to about 1.333. For example, width 1080 with
                // ratio 2.0 clamps to about 1.333 and gives height 810, while ratio 0.5 clamps to
                // 0.75 and gives height 1440.
                ratio = (ratio > 0) ? ratio : 1.0f;
                // 最大的宽高比为4:3
                if (ratio > 1.33333334f) {
                    ratio = 1.33333334f;
                } else if (ratio < 0.75f) {
                    ratio = 0.75f;
                }
                height = Math.round(width / ratio);
            }
        }

        int maxHeight = (int) (ScreenUtils.getScreenWidthPx() * 1.33333334f);
        if (height > maxHeight) {
            height = maxHeight;
        }
        // Every child is measured at exactly width by height. onLayout then gives the indicator a
        // smaller band.
        for (int i = 0, n = getChildCount(); i < n; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Binds each Image to a new SingleImageTagView created in onCreateItemView. The one click
     * listener is held strongly and set on every bound view.
     */
    private static class Adapter extends RecyclerViewAdapterBase<Image, SingleImageTagView> {

        private View.OnClickListener clickListener;

        public Adapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onBindViewHolder(ViewWrapper<Image, SingleImageTagView> viewWrapper, int position) {
            SingleImageTagView view = viewWrapper.getItemView();
            // Tags are hidden and the listener is attached before super binds the item.
            view.setNeedShowTag(false);
            view.setOnClickListener(clickListener);
            super.onBindViewHolder(viewWrapper, position);
        }

        @Override
        public void onViewRecycled(ViewWrapper<Image, SingleImageTagView> viewWrapper) {
            // Logs every recycle at error level under TAG, then clears the view's listener before
            // calling destroy on it.
            Log.e(TAG, "onViewRecycled " + viewWrapper);
            SingleImageTagView view = viewWrapper.getItemView();
            view.setOnClickListener(null);
            view.destroy();
        }

        @Override
        protected SingleImageTagView onCreateItemView(ViewGroup parent, int viewType) {
            return new SingleImageTagView(parent.getContext());
        }
    }

}
