/*
 * Base for a view that shows the images of one Show in a grid and turns taps on them into single-
 * and double-click callbacks. initViews builds the grid and one remote image per slot, tagging
 * each image with its index. A tap goes through onImageClick, which records every image's window
 * rectangle, and then to handleClick. handleClick counts taps and sends double clicks at once,
 * while single clicks wait 300 ms; clickCount and lastClickTime are shared between the tap handler
 * and that delayed task. Subclasses supply the slot count and the view steps; setData calls
 * resetViews and updateShow calls updateViews.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;

import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.BaseGridView;
import com.quaronia.common.views.GridViewNine;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.events.ControlsVisibilityEvent;
import com.quaronia.main.views.AbstractSkuView;
import com.quaronia.main.views.TagView;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class MultiBaseView extends RelativeLayout {

    private static final String TAG = "MultiBaseView";
    /**16dp **/
    public static final int DEFAULT_MARGIN = ScreenUtils.dp2px(16.0f);
    /**
     * Cached once per process on first use; -1 means it has not been read yet.
     */
    private static int statusBarHeight = -1;

    protected List<RemoteDraweeView> imageViews;
    protected ArrayList<String> locations;
    protected Show data;
    private int position;
    /**图片间的间隔大小,单位px,通过[16dp]换算得来**/
    protected int margin = DEFAULT_MARGIN;
    protected boolean feed;
    private long lastClickTime;
    private int clickCount = 0;
    protected boolean webPEnabled = true;
    private BaseGridView gridView;

    /**
     * Tag and SKU listeners are held weakly, so their getters return null once the listener object
     * is collected; the other listeners are held strongly.
     */
    private WeakReference<TagView.TagClickListener> onTagClickListener;
    private WeakReference<AbstractSkuView.SkuClickListener> onSkuClickListener;
    private ItemClickListener onSingleClickListener;
    private DoubleClickListener onDoubleClickListener;
    private ImagesClickListener onSingleClickListenerWithStr;
    private LoadCallback onTagsLoadedListener;
    private PositionListener onImgChangedListener;

    private boolean needShowTag = false;
    private boolean needShowSku = true;
    private boolean isShowMulImgInfo = true;



    public MultiBaseView(Context context) {
        super(context);
    }

    public MultiBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each image fills the grid cell's width, crops to fill, and is added to the grid before it is
     * returned.
     */
    protected static RemoteDraweeView createImageView(ViewGroup gridView, OnClickListener onClickListener) {
        RemoteDraweeView image = new RemoteDraweeView(gridView.getContext(), null, 0);
        image.setAdjustViewBounds(false);
        LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        image.setLayoutParams(imageLayoutParams);
        gridView.addView(image);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(onClickListener);
        return image;
    }

    protected static BaseGridView createGridView(int imageSize, Context context, AttributeSet attrs, int defStyle) {
        BaseGridView gridView = null;
        // Counts 2 to 9 all get a nine-cell grid; any other count returns null.
        switch (imageSize) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                gridView = new GridViewNine(context, attrs, defStyle);
                break;
            default:
                break;
        }
        return gridView;
    }

    public abstract void resetViews();

    public abstract void refreshViews();

    public Show getData() {
        return data;
    }

    public abstract int getDisplayImageSize();

    public boolean getIsShowMulImgInfo() {
        return isShowMulImgInfo;
    }

    public DoubleClickListener getOnDoubleClickListener() {
        return onDoubleClickListener;
    }

    public PositionListener getOnImgChangedListener() {
        return onImgChangedListener;
    }

    public ItemClickListener getOnSingleClickListener() {
        return onSingleClickListener;
    }

    public ImagesClickListener getOnSingleClickListenerWithStr() {
        return onSingleClickListenerWithStr;
    }

    public AbstractSkuView.SkuClickListener getOnSkuClickListener() {
        return null == onSkuClickListener ? null : onSkuClickListener.get();
    }

    public TagView.TagClickListener getOnTagClickListener() {
        return null == onTagClickListener ? null : onTagClickListener.get();
    }

    public LoadCallback getOnTagsLoadedListener() {
        return onTagsLoadedListener;
    }

    public boolean isNeedShowSku() {
        return needShowSku;
    }

    public boolean isNeedShowTag() {
        return needShowTag;
    }

    public void setIsShowMulImgInfo(boolean isShowMulImgInfo) {
        this.isShowMulImgInfo = isShowMulImgInfo;
    }

    public abstract void updateViews();

    public void setFeed(boolean feed) {
        this.feed = feed;
    }

    public void setIsNeedShowSku(boolean needShowSku) {
        this.needShowSku = needShowSku;
    }

    public void setIsNeedShowTag(boolean needShowTag) {
        this.needShowTag = needShowTag;
    }

    public final void setIsWebPEnabled(boolean webPEnabled) {
        this.webPEnabled = webPEnabled;
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.onDoubleClickListener = listener;
    }

    public void setOnImgChangedListener(PositionListener listener) {
        this.onImgChangedListener = listener;
    }

    public void setOnSingleClickListener(ItemClickListener listener) {
        this.onSingleClickListener = listener;
    }

    /**
     * Both single-click listeners may be set at once; the delayed task in handleClick calls each
     * one that is non-null.
     */
    public void setOnSingleClickListenerWithStr(ImagesClickListener listener) {
        this.onSingleClickListenerWithStr = listener;
    }

    public void setOnSkuClickListener(AbstractSkuView.SkuClickListener listener) {
        this.onSkuClickListener = new WeakReference<>(listener);
    }

    public void setOnTagClickListener(TagView.TagClickListener listener) {
        this.onTagClickListener = new WeakReference<>(listener);
    }

    public void setOnTagsLoadedListener(LoadCallback listener) {
        this.onTagsLoadedListener = listener;
    }

    /**
     * 收集各图片视图在窗口中的位置信息；
     * @param imageViews
     */
    public final void collectLocations(List imageViews) {
        // Replaces the list on each call. Null entries are skipped, so an index into locations
        // matches the image index only when no entry is null. Each entry must be a View, or the
        // cast throws.
        locations = new ArrayList<>();
        for (final Object object : imageViews) {
            View view = (View) object;

            if (view != null) {
                locations.add(describeLocation(view));
            }
        }
    }
    protected static String describeLocation(View view) {
        if (statusBarHeight == -1) {
            statusBarHeight = ScreenUtils.getStatusBarHeight();
        }
        int left, top, width, height;

        //计算view相对屏幕上下左右移动的像素判断
        final int[] location = new int[2];
        view.getLocationInWindow(location);

        left = location[0];
        // Top is measured from below the status bar: a 500 × 500 view at window (40, 300) with a
        // 72 px status bar gives "40 228 500 500".
        top = location[1] - statusBarHeight;
        width = view.getWidth();
        height = view.getHeight();

        return String.valueOf(left) + " " + String.valueOf(top) + " " + String.valueOf(width) + " " + String.valueOf(height);
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyle) {
        // getDisplayImageSize must return 2 to 9 here, since createGridView gives no grid for
        // other counts.
        final int imageSize = getDisplayImageSize();
        gridView = createGridView(imageSize, context, attrs, defStyle);
        gridView.setSpacing(ScreenUtils.dp2px(2f));
        addView(gridView);

        // 创建图片
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onImageClick(v);
            }
        };

        imageViews = new ArrayList<RemoteDraweeView>();
        for (int index = 0; index < imageSize; index++) {
            RemoteDraweeView image = createImageView(gridView, onClickListener);
            // The index tag is what onImageClick reads back as the tapped position.
            image.setTag(index);
            image.setWebPEnabled(webPEnabled);
            imageViews.add(image);
        }
    }

    protected void onImageClick(final View v) {
        // Locations are collected at tap time, so they give where the images are on screen at the
        // moment of the tap.
        final int position = (Integer) v.getTag();
        collectLocations(imageViews);
        handleClick(locations, v, position);
    }
    public final void handleClick(final ArrayList<String> locations, final View v, final int position) {
        // data must be set before any tap, because getData() is used here without a null check.
        final Show show = getData();
        // Hides the controls on any tap, except for ads that have an ad type and for videos.
        if ((!show.isAd() || TextUtils.isEmpty(show.adType)) && show.type != ShowTypes.VIDEO) {
            EventBus.getDefault().post(new ControlsVisibilityEvent(false));
        }

        this.position = position;
        clickCount++;
        // With taps at 0 and 200 ms, the second tap finds count 2 inside the window, fires the
        // double click and resets the count. The first tap's delayed task then sees 0 and sends no
        // single click.
        long clickTime = System.currentTimeMillis();
        // 250ms 内的第二次点击视为双击
        if (clickCount == 2 && clickTime - lastClickTime < 250) {
            EventBus.getDefault().post(new ControlsVisibilityEvent(true));

            DoubleClickListener tempDoubleClickListenner = onDoubleClickListener;
            if (tempDoubleClickListenner != null) {
                tempDoubleClickListenner.onDoubleClick(position);
            }
            clickCount = 0;
        }
        lastClickTime = clickTime;

        // The task runs 300 ms later and always resets the count; it fires the single-click
        // listeners only if no other tap has arrived. Taps at 0 and 270 ms give count 2 outside
        // the window, so neither a single nor a double click fires.
        Worker.postMain(() -> {
            try {
                if (clickCount == 1) {
                    ItemClickListener tempSingleClickListener = onSingleClickListener;
                    if (tempSingleClickListener != null) {
                        tempSingleClickListener.onItemClick(v, position);
                    }
                    ImagesClickListener tempSingleClickListenerWithStr = onSingleClickListenerWithStr;
                    if (tempSingleClickListenerWithStr != null) {
                        tempSingleClickListenerWithStr.onImagesClick(locations, v, position);
                    }
                }
                clickCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 300);
    }
    public void updateShow(Show show) {
        if (show == null) {
            return;
        }
        // Unlike setData, this keeps the existing views and only calls updateViews for the new
        // show; null is ignored.
        this.data = show;
		updateViews();
    }
    @MainThread
    public void setData(Show show) {
        if (show == null) {
            return;
        }
        // resetViews runs while data still holds the previous show; the new show is assigned only
        // afterwards.
        resetViews();

        data = show;
    }
    public void setMargin(int margin) {
        this.margin = margin;
        // The stored margin is always updated, but only a GridViewNine grid receives it; before
        // initViews there is no grid at all.
        if (gridView != null && gridView instanceof GridViewNine) {
            ((GridViewNine) gridView).setMargin(margin);
        }
    }

    /**
     * How many cells the grid lays out; the discover cards compare it with the count their shows
     * need before reusing a grid.
     */
    public int getColumnCount() {
        return getDisplayImageSize();
    }

    /** Binds a list of shows; a grid of one image shows the first. An empty list changes nothing. */
    public void setData(List<Show> shows) {
        if (shows != null && !shows.isEmpty()) {
            setData(shows.get(0));
        }
    }
}
