/*
 * Shows one trend-goods entry in the discover feed: a cover image with tags, a title, and two
 * toggle buttons whose colors come from the bound DiscoverTrendGoods. bindData or setData stores
 * the item, pushes its cover, tags and sharp ratio into the tag view as a one-image Show, and
 * repaints both toggles. likeView and dislikeView flip wantStatus or haveStatus locally, repaint,
 * and then send the request with a callback object that holds this view. The public static
 * accessors let those listener and callback classes reach the private setters, the repaint methods
 * and the two cross-change flags.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TrendGoodsDetailActivity_;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.DiscoverItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.CommentRequestParams;
import unnamed.DisplayUtils;
import unnamed.TrendGoodsHaveCallback;
import unnamed.TrendGoodsImageClickListener;
import unnamed.TrendGoodsPicReadyListener;
import unnamed.TrendGoodsWantCallback;

public class DiscoverItemViewTrendGoods extends DiscoverItemView implements BaseItemAdapter.ItemView {
    public ProgressBar progressBar;
    protected OneImgTagView tagView;
    protected TextView titleView;
    protected TextView dislikeView;
    protected TextView likeView;
    // set when a want toggle also had to change the have status
    private boolean haveChangedByWant = false;
    // set when a have toggle also had to change the want status
    private boolean wantChangedByHave = false;
    /**
     * One request helper per view, reused for every want and have request this view sends.
     */
    private CommentRequestParams requestParams = new CommentRequestParams();
    /**
     * The bound item. The repaint, toggle, detail and setData methods check it for null, but
     * setHave and setWant do not, so they need a bound item.
     */
    private DiscoverTrendGoods trendGoods;

    static {
        DiscoverItemViewTrendGoods.class.getSimpleName();
    }

    public DiscoverItemViewTrendGoods(Context context) {
        super(context);
    }

    public DiscoverItemViewTrendGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Accessors used by the listener and callback classes
    public static void showDetail(DiscoverItemViewTrendGoods view) {
        view.showDetail();
    }

    public static void setWant(DiscoverItemViewTrendGoods view, boolean want) {
        view.setWant(want);
    }

    public static void updateWantView(DiscoverItemViewTrendGoods view) {
        view.updateWantView();
    }

    public static void setHave(DiscoverItemViewTrendGoods view, boolean have) {
        view.setHave(have);
    }

    public static boolean isHaveChangedByWant(DiscoverItemViewTrendGoods view) {
        return view.haveChangedByWant;
    }

    /**
     * Ignores value; it always resets the flag to false and returns false.
     */
    public static boolean clearHaveChangedByWant(DiscoverItemViewTrendGoods view, boolean value) {
        view.haveChangedByWant = false;
        return false;
    }

    public static void updateHaveView(DiscoverItemViewTrendGoods view) {
        view.updateHaveView();
    }

    /**
     * Ignores value; it always resets the flag to false and returns false.
     */
    public static boolean clearWantChangedByHave(DiscoverItemViewTrendGoods view, boolean value) {
        view.wantChangedByHave = false;
        return false;
    }

    public static boolean isWantChangedByHave(DiscoverItemViewTrendGoods view) {
        return view.wantChangedByHave;
    }

    /**
     * Sets haveStatus to 1 or 0 and moves wantUserCount up or down by one without looking at the
     * old status, so two calls with true add two.
     */
    private void setHave(boolean have) {
        if (have) {
            this.trendGoods.haveStatus = 1;
            this.trendGoods.wantUserCount = (1 + this.trendGoods.wantUserCount);
            return;
        }
        this.trendGoods.haveStatus = 0;
        this.trendGoods.wantUserCount = (-1 + this.trendGoods.wantUserCount);
    }

    /**
     * Sets wantStatus to 1 or 0 and moves wantUserCount by one in the same direction; the old
     * status is not checked.
     */
    private void setWant(boolean want) {
        if (want) {
            this.trendGoods.wantStatus = 1;
            this.trendGoods.wantUserCount = (1 + this.trendGoods.wantUserCount);
            return;
        }
        this.trendGoods.wantStatus = 0;
        this.trendGoods.wantUserCount = (-1 + this.trendGoods.wantUserCount);
    }

    /**
     * Status 1 picks the active color, background and left icon, and any other value picks the
     * inactive set; with no item bound the view is left as it is.
     */
    private void updateWantView() {
        if (this.trendGoods == null) {
            return;
        }
        this.likeView.setTextColor(getResources().getColor(1 == this.trendGoods.wantStatus ? R.color.trend_goods_user_action_view_color : R.color.trend_goods_user_action_view_color_2));
        this.likeView.setBackgroundDrawable(getResources().getDrawable(1 == this.trendGoods.wantStatus ? R.drawable.discover_item_view_trend_goods_drawable_2 : R.drawable.discover_item_view_trend_goods_drawable));
        setLeftDrawable(this.likeView, 1 == this.trendGoods.wantStatus ? R.drawable.discover_item_view_trend_goods_left_drawable_3 : R.drawable.discover_item_view_trend_goods_left_drawable_4);
    }

    /**
     * Same pattern as updateWantView for the have toggle: 1 means active, and any other value
     * means inactive.
     */
    private void updateHaveView() {
        if (this.trendGoods == null) {
            return;
        }
        this.dislikeView.setTextColor(getResources().getColor(1 == this.trendGoods.haveStatus ? R.color.trend_goods_user_photo_layout_color_2 : R.color.trend_goods_user_action_view_color_2));
        this.dislikeView.setBackgroundDrawable(getResources().getDrawable(1 == this.trendGoods.haveStatus ? R.drawable.discover_item_view_trend_goods_drawable_2 : R.drawable.discover_item_view_trend_goods_drawable));
        setLeftDrawable(this.dislikeView, 1 == this.trendGoods.haveStatus ? R.drawable.discover_item_view_trend_goods_left_drawable : R.drawable.discover_item_view_trend_goods_left_drawable_2);
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here to
     * the drawable's minimum size.
     */
    public void setLeftDrawable(TextView textView, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public final void bindData(Object data) {
        // The cast is unchecked, so the adapter must pass a DiscoverTrendGoods or null.
        setData((DiscoverTrendGoods) data);
    }

    /**
     * Must run after the child views are bound, because it dereferences progressBar and tagView.
     * It passes a 2dp inset for the first two inset arguments and routes image taps and
     * picture-ready events to listener objects that hold this view.
     */
    public final void initViews() {
        this.progressBar.setVisibility(View.VISIBLE);
        int i = DisplayUtils.dp2px(this.contextRef.get(), 2.0F);
        this.tagView.setImageInsets(i, i, 0, 0);
        this.tagView.setIsNeedShowTag(false);
        this.tagView.setOnSingleClickListener(new TrendGoodsImageClickListener(this));
        this.tagView.setOnPicReadyWithTagsListener(new TrendGoodsPicReadyListener(this));
        this.tagView.isInDiscover = true;
    }

    public final void likeView() {
        if (this.trendGoods != null) {
            // The new value is the opposite of the current one: wantStatus 1 gives false, and 0 or
            // any other value gives true.
            boolean want = 1 != this.trendGoods.wantStatus;
            setWant(want);
            updateWantView();
            // While haveStatus is 1, have is set to the opposite of want and the flag records that
            // this want action changed it, so the callback can tell.
            if (1 == this.trendGoods.haveStatus) {
                setHave(!want);
                updateHaveView();
                this.haveChangedByWant = true;
            }
            // The request is sent after the local change, so the screen updates at once; the
            // callback receives the value that was just applied.
            this.requestParams.requestLike(this.trendGoods.goodsId, want, new TrendGoodsWantCallback(this, want));
        }
    }

    public final void dislikeView() {
        if (this.trendGoods != null) {
            // haveStatus 1 gives false, and any other value gives true.
            boolean have = 1 != this.trendGoods.haveStatus;
            setHave(have);
            updateHaveView();
            // Mirror of likeView: while wantStatus is 1, want becomes the opposite of have and
            // wantChangedByHave is set.
            if (1 == this.trendGoods.wantStatus) {
                setWant(!have);
                updateWantView();
                this.wantChangedByHave = true;
            }
            this.requestParams.requestDislike(this.trendGoods.goodsId, have, new TrendGoodsHaveCallback(this, have));
        }
    }

    /**
     * Does nothing once the context is gone or when trendGoods is null.
     */
    private void showDetail() {
        if (this.contextRef.get() != null && this.trendGoods != null) {
            // Opens the detail screen with the goods id and the cover url as extras.
            this.contextRef.get().startActivity(TrendGoodsDetailActivity_.intentBuilder(this.contextRef.get())
                    .withGid(this.trendGoods.goodsId)
                    .withCoverUrl(this.trendGoods.coverUrl)
                    .get());
        }
    }

    public void setData(DiscoverTrendGoods trendGoods) {
        // A null item is stored, but the old image, title and toggles stay on screen.
        this.trendGoods = trendGoods;
        requestLayout();
        if (this.trendGoods != null) {
            OneImgTagView imageView = this.tagView;
            // The tag view takes a Show, so the cover is wrapped as a single Image in a
            // one-element list.
            Image image = new Image();
            image.picUrl = this.trendGoods.coverUrl;
            image.tags = this.trendGoods.tags;
            image.sharpRatio = this.trendGoods.sharpRatio;
            List<Image> images = new ArrayList<>();
            images.add(image);
            Show show = new Show();
            show.images = images;
            imageView.setData(show);
            this.titleView.setText(this.trendGoods.title);
            updateHaveView();
            updateWantView();
        }
    }

    /**
     * Title taps open the detail screen through showDetail.
     */
    public final void titleView() {
        showDetail();
    }
}
