/*
 * Pages horizontally through a Show's images, one SingleImageTagView per Image inside a
 * RecyclerViewPager, with an index label, a dot indicator and a one-time scroll guide drawn over
 * the pager. setData hands the images to the adapter through updateImages and then shows or
 * removes the guide. Page changes reach pageChangeListener through the dot indicator. The listener
 * stores the guide as seen, updates the label, prefetches the next image, notifies the
 * image-change listener and logs an impression. onMeasure and onLayout size the pager from the
 * first image's ratio and place every child by hand. The label hides itself 4 s after each change
 * through a Handler message.
 */
package com.quaronia.main.feed.tagviews;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.managers.ImagePrefetcher;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.AbstractSkuView;
import com.quaronia.main.views.GuideScrollToSeeMore;
import com.quaronia.main.views.GuideScrollToSeeMore_;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPagerAdapter;
import com.quaronia.ui.viewpagerindicator.RecyclerViewPagerDotIndicator;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleImgTagView extends MultiBaseView {

    private static final String TAG                = MultipleImgTagView.class.getSimpleName();
    /**
     * This is the only message code the handler acts on. setIndexDisplay posts it delayed and
     * removes it again.
     */
    private static final int    MSG_HIDE_INDEX     = 0;

    private GuideScrollToSeeMore guideView         = null;
    /**
     * This flag is true while the guide is attached. showScrollGuide sets it and resetGuide clears
     * it, so one view never adds a second guide.
     */
    private boolean              guideShown        = false;
    protected RecyclerViewPagerDotIndicator dotIndicator;
    private TextView   indexLabel;
    private Adapter    adapter;
    private RecyclerViewPagerAdapter pagerAdapter;
    private RecyclerViewPager      pager;

    private RecyclerViewPager.OnPageChangedListener pageChangeListener = new RecyclerViewPager.OnPageChangedListener() {
        @Override
        public void onPageScrolled(int previousPosition, int currentPosition) {
            // Storing "yes" makes showScrollGuide return early in every later setData, so the
            // guide appears only until the first page change. The write runs on a worker thread.
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    try {
                        LocalDataPrvdr.set("key_show_multi_img_scroll_guide", "yes");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            resetGuide();
            setIndexDisplay(currentPosition);
            try {
                // This prefetches the page after the current one. Math.min clamps it to the last
                // item: with 3 items at position 2, min(2, 3) = 2. If the adapter is empty the
                // index is -1, and the throw is caught.
                ImagePrefetcher.prefetchSingleMemory(Uri.parse(adapter.getItem(Math.min(adapter.getItemCount() - 1, (currentPosition + 1))).picUrl));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (getOnImgChangedListener() != null) {
                getOnImgChangedListener().onPositionChanged(previousPosition, currentPosition);
            }
            // A negative previous position, or a callback that lands on the same page, logs
            // nothing. Only a real move to another page is counted.
            if (previousPosition >= 0 && previousPosition != currentPosition) {
                logImpression(getData(), currentPosition);
            }
        }
    };

    /**
     * The handler is built without a Looper, so it runs on the looper of the thread that
     * constructs this view. The label is then hidden on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_INDEX) {
                hideIndexLabel();
            }
        };
    };

    /**
     * Children are added in the order pager, index label, dot indicator, so the overlays sit above
     * the pager. The guide is added later and sits above all of them.
     */
    public MultipleImgTagView(Context context, AttributeSet attrs, SingleViewRecyclerViewPool pool) {
        super(context, attrs);
        pager = new RecyclerViewPager(context, attrs);
        pager.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        pager.setTriggerOffset(0.01f);
        pager.setFlingFactor(0.01f);
        pager.setMillisecondsPerInch(50);
        addView(pager);
        // The pool comes from the caller, so several of these views can hand pages to each other.
        pager.setRecycledViewPool(pool);
        // The adapter receives this view's listener fields, which are already set because field
        // initializers run before the constructor body.
        adapter = new Adapter(clickListener, tagClickListener, skuClickListener);
        pagerAdapter = new RecyclerViewPagerAdapter<>(pager, adapter);
        pager.setAdapter(pagerAdapter);
        // index
        indexLabel = new TextView(context, attrs);
        indexLabel.setBackground(context.getResources().getDrawable(R.drawable.background_multiple_img_view_index));
        indexLabel.setTextSize(12.0f);
        indexLabel.setTextColor(0xffffffff);
        indexLabel.setPadding(ScreenUtils.dp2px(7.0f), ScreenUtils.dp2px(3.0f), ScreenUtils.dp2px(7.0f), ScreenUtils.dp2px(3.0f));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(24.0f));
        params.setMargins(0, ScreenUtils.dp2px(15.0f), ScreenUtils.dp2px(15.0f), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indexLabel.setLayoutParams(params);
        addView(indexLabel);

        dotIndicator = new RecyclerViewPagerDotIndicator(context, attrs);
        dotIndicator.setViewPager(pager);
        dotIndicator.setFillColor(Color.parseColor("#333333"));
        dotIndicator.setPageColor(Color.parseColor("#E7E7E7"));
        dotIndicator.setStrokeColor(Color.parseColor("#E7E7E7"));
        dotIndicator.setRadius(ScreenUtils.dp2px(2.5f));
        // Page changes are heard through the indicator, which is bound to the pager above, not
        // through a listener on the pager itself.
        dotIndicator.setOnPageChangeListener(pageChangeListener);
        addView(dotIndicator);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotIndicator.setLayoutParams(params2);
        
        // Returning true consumes every long press on this view, so no further long-click handling
        // runs.
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * The label fades over 200 ms and becomes GONE only when the animation ends. setIndexDisplay
     * sets alpha back to 1 and makes it VISIBLE before showing it again.
     */
    private void hideIndexLabel() {
        ViewAnimator.with(AnimationType.FADEOUT).duration(200L)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // we will hide after animation end 
                        indexLabel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                })
                .playOn(indexLabel);
    }

    private void resetGuide() {
        // Takes the shown guide off this view and clears the flag, so showScrollGuide can run again.
        if (this.guideShown && this.guideView != null
                && this.guideView.getParent() != null) {
            removeView(this.guideView);
            this.guideShown = false;
        }
    }

    /**
     * This is used when a Show has at most one image, since then there are no pages to count.
     */
    private void hideIndicators() {
        indexLabel.setVisibility(View.GONE);
        dotIndicator.setVisibility(View.GONE);
    }

    /**
     * page indexes show.images. "function_tapped" is "feed" or "ugc_detail" depending on the
     * inherited feed flag. Any failure, such as a missing image at that index, is printed and the
     * event is dropped.
     */
    private void logImpression(Show show, int page) {
        try {
            Map<String, String> logMeta = new HashMap<>();
            logMeta.put("function_tapped", this.feed ? "feed" : "ugc_detail");
            logMeta.put("sid", String.valueOf(show.id));
            logMeta.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo"); // video or photo
            logMeta.put("imgid", String.valueOf(show.images.get(page).id));
            ImpressLogAgent.onActionEvent(getContext(), "photo_video_display", logMeta);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateImages() {
        // The images are copied into a new list, so the adapter never holds the Show's own list.
        List<Image> items = new ArrayList<>();
        items.addAll(getData().images);
        adapter.update(items);
        if (getData().images.size() > 1) {
            // For two or more images, the indicator is reset and both it and the label start at
            // getAvaliableImageIndex. With 3 images and index 1, the label reads "2/3".
            dotIndicator.reset();
            int index = getData().getAvaliableImageIndex();
            setIndexDisplay(index);
            dotIndicator.setCurrentItem(index);
            dotIndicator.setVisibility(View.VISIBLE);
        } else {
            this.hideIndicators();
        }
    }

	/**
	 * There are two guards: the stored flag, which is written on the first page change, and
	 * guideShown, which is set for the lifetime of one attached guide.
	 */
	private void showScrollGuide() {
		if (LocalDataPrvdr.get("key_show_multi_img_scroll_guide", "no").equals("yes")) {
			return;
		}
		if (this.guideShown) {
			return;
		}
		this.guideShown = true;
		this.guideView = GuideScrollToSeeMore_.create(getContext(), null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ScreenUtils.dp2px(128),
				ScreenUtils.dp2px(86));
		// onLayout ignores this rule. It centres the guide horizontally, 8 dp above the pager's
		// bottom.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.guideView.setLayoutParams(params);
		this.addView(this.guideView);
	}


    /**
     * Adds nothing to RecycledViewPool; it exists as the type the constructor takes for the shared
     * pool.
     */
    public static class SingleViewRecyclerViewPool extends RecyclerView.RecycledViewPool {

    }

    private View.OnClickListener   clickListener      = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every entry in locations is the same describeLocation(pager) result, one per image.
            // With 3 images, that is 3 copies. handleClick receives them with the current page
            // index.
            int index = pager.getCurrentPosition();
            String location = describeLocation(pager);
            MultipleImgTagView.this.locations = new ArrayList<>();
            for (int i = 0; i < MultipleImgTagView.this.getData().images.size(); ++i) {
                MultipleImgTagView.this.locations.add(location);
            }
            MultipleImgTagView.this.handleClick(MultipleImgTagView.this.locations, v, index);
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    };

    /**
     * Taps and long presses on any page's tags are forwarded to the tag listener set on this view.
     */
    private TagView.TagClickListener tagClickListener = new TagView.TagClickListener() {
        @Override
        public void onLongPress(View v) {
            MultipleImgTagView.this.getOnTagClickListener().onLongPress(v);
        }

        @Override
        public void onClick(View v) {
            MultipleImgTagView.this.getOnTagClickListener().onClick(v);
        }
    };

    /**
     * Sku taps and long presses on any page are forwarded to the sku listener set on this view.
     */
    private AbstractSkuView.SkuClickListener skuClickListener = new AbstractSkuView.SkuClickListener() {
        @Override
        public void onSkuLongClick(AbstractSkuView v) {
            MultipleImgTagView.this.getOnSkuClickListener().onSkuLongClick(v);
        }

        @Override
        public void onSkuClick(AbstractSkuView v) {
            MultipleImgTagView.this.getOnSkuClickListener().onSkuClick(v);
        }
    };

    /**
     * The adapter is static, so it keeps the three listeners it is given instead of reaching into
     * the outer view.
     */
    private static class Adapter extends RecyclerViewAdapterBase<Image, SingleImageTagView> {

        private View.OnClickListener     clickListener;
        private TagView.TagClickListener tagClickListener;
        private AbstractSkuView.SkuClickListener skuClickListener;

        public Adapter(View.OnClickListener clickListener, TagView.TagClickListener tagClickListener, AbstractSkuView.SkuClickListener skuClickListener) {
            this.clickListener = clickListener;
            this.tagClickListener = tagClickListener;
            this.skuClickListener = skuClickListener;
        }

        @Override
        public void onBindViewHolder(ViewWrapper<Image, SingleImageTagView> wrapper, int position) {
            SingleImageTagView view = wrapper.getView();
            // Listeners are attached before super binds the Image, so a page reused from the
            // shared pool first takes this view's listeners.
            view.setOnClickListener(clickListener);
            view.setOnTagClickListener(tagClickListener);
            view.setOnSkuClickListener(skuClickListener);
            super.onBindViewHolder(wrapper, position);
        }

        @Override
        public void onViewRecycled(ViewWrapper<Image, SingleImageTagView> holder) {
            // Recycled pages go to the pool, which may be shared. Clearing the listeners stops a
            // page from calling back into this view after it leaves. destroy() runs on every
            // recycled page.
            Log.e(TAG, "onViewRecycled " + holder);
            SingleImageTagView view = holder.getView();
            view.setOnClickListener(null);
            view.setOnTagClickListener(null);
            view.setOnSkuClickListener(null);
            view.destroy();
        }

        @Override
        protected SingleImageTagView onCreateItemView(ViewGroup parent, int viewType) {
            SingleImageTagView view = new SingleImageTagView(parent.getContext());
            // A page fills the pager: RecyclerViewPagerAdapter sizes only a page that already has
            // layout params, and a new page gets them after its first bind (else it stays 0 wide).
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The pager height is width divided by the first image's sharpRatio, and a ratio of 0 or
        // less counts as 1. For example, width 1080 and ratio 1.5 give a height of 720.
        int width = getMeasuredWidth();
        int bottom = 0;
        int pagerHeight = 0;
        if (getData() != null) {
            if (getData().images != null) {
                if (getData().images.size() > 0) {
                    float ratio = getData().images.get(0).sharpRatio;
                    pagerHeight = Math.round(width / (ratio > 0 ? ratio : 1));
                }
                bottom = pagerHeight;
                // With more than one image, bottom extends 21 dp past the pager, plus another 36
                // dp when showAdBottomBanner() is true. The indicator then fills the 5 dp band
                // just above bottom.
                if (getData().images.size() > 1) {
                    bottom += ScreenUtils.dp2px(21);
                    if (getData().showAdBottomBanner()) {
                        bottom += ScreenUtils.dp2px(36);
                    }
                }
            }
        }
        int size = getChildCount();
        for (int j = 0; j < size; j++) {
            View child = getChildAt(j);
            if (child == pager) {
                child.layout(0, 0, width, pagerHeight);
            }
            if (child == indexLabel) {
                // The label is placed 15 dp in from the right edge and 15 dp down from the top, at
                // its measured size.
                int left = width - child.getMeasuredWidth() - ScreenUtils.dp2px(15);
                int top = ScreenUtils.dp2px(15);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            if (child == dotIndicator) {
                int top = bottom - ScreenUtils.dp2px(5);
                child.layout(0, top, width, bottom);
            }
            if (child == guideView) {
                int left = (width - child.getMeasuredWidth()) / 2;
                int offsetY = ScreenUtils.dp2px(8);
                child.layout(left, pagerHeight - child.getMeasuredHeight() - offsetY, left + child.getMeasuredWidth(), pagerHeight - offsetY);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height defaults to width, making the view square when there is no data or no images.
        // It is otherwise computed as in onLayout, but adds 22 dp for the indicator rather than
        // 21.
        int height = width;
        if (getData() != null) {
            if (getData().images != null) {
                if (getData().images.size() > 0) {
                    float ratio = getData().images.get(0).sharpRatio;
                    height = Math.round(width / (ratio > 0 ? ratio : 1));
                }
                if (getData().images.size() > 1) {
                    height += ScreenUtils.dp2px(22);
                    if (getData().showAdBottomBanner()) {
                        height += ScreenUtils.dp2px(36);
                    }
                }
            }
        }
        int size = getChildCount();
        for (int j = 0; j < size; j++) {
            View child = getChildAt(j);
            // Every child gets the same width and height values as its measure arguments.
            child.measure(width, height);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public int getDisplayImageSize() {
        // Returns 1, since this view shows one image at a time.
        return 1;
    }

    @Override
    public void setData(Show data) {
        super.setData(data);
        updateImages();
        // The guide is offered only when there is more than one image. Otherwise any guide left
        // from earlier data is removed.
        if (data.images.size() > 1) {
            showScrollGuide();
        } else {
            resetGuide();
        }
    }

    @Override
    public void resetViews() {
    }

    @Override
    public void refreshViews() {
        // This empties the adapter and sets the same adapter on the pager again, so the pager
        // drops its pages and rebinds from the empty list.
        Log.e(TAG, "destroy");
        adapter.clear();
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void updateViews() {
    }

    private void setIndexDisplay(int index) {
        Log.e(TAG, "setIndex " + index);
        // For 0 or 1 images, a pending hide is cancelled and the label is left as it is.
        if (getData().images.size() <= 1) {
            handler.removeMessages(MSG_HIDE_INDEX);
            return;
        }
        // The label text is 1-based. For example, index 0 of 3 images gives "1/3".
        indexLabel.setText(String.format("%s/%s", index + 1, getData().images.size()));
        indexLabel.setAlpha(1.0f);
        indexLabel.setVisibility(View.VISIBLE);
        // Removing the pending message first restarts the 4 s hide timer on every page change, so
        // the label stays while the user keeps paging.
        handler.removeMessages(MSG_HIDE_INDEX);
        handler.sendEmptyMessageDelayed(MSG_HIDE_INDEX, 4000L);
    }
}
