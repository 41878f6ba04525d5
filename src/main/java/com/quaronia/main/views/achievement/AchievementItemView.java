/*
 * Shows one achievement as a square grid cell: its name, its cover loaded as a high-priority image
 * request, and a gray filter with a mask when it is not yet achieved. The child views are assigned
 * by AchievementItemView_ after inflation, which also calls updateItemSize so that cover and mask
 * take a quarter of the usable screen width. setData binds an item and installs the click
 * listener; a tap then reaches the weakly held AchievementListener through onItemClick. The
 * context is kept only weakly, and both setData and the sizing skip their work once it is gone.
 */
package com.quaronia.main.views.achievement;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsDetailV2;

import java.lang.ref.WeakReference;

import unnamed.AchievementItem;
import unnamed.AchievementListener;
import unnamed.DisplayUtils;
import com.quaronia.main.views.ViewWrapper;
import unnamed.ItemClickListener;

public class AchievementItemView extends RelativeLayout implements ViewWrapper.Bindable {

    protected TextView titleView;

    protected RemoteDraweeView coverView;

    protected View maskView;

    private AchievementItem data;

    private WeakReference<AchievementListener> listenerRef;

    private WeakReference<Context> contextRef;

    public void setListener(AchievementListener listener) {
        listenerRef = new WeakReference<AchievementListener>(listener);
    }

    public AchievementItemView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public AchievementItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public AchievementItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Null data is stored as well and still gets a click listener; onItemClick then ignores taps
     * because data is null.
     */
    public void setData(AchievementItem data) {
        this.data = data;
        setOnClickListener(new ItemClickListener(this));

        // Without a live context no view is touched, so the cell keeps whatever it showed before.
        if (null != contextRef && null != contextRef.get()) {
            if (null != this.data) {
                // Whichever branch runs, the cover is grayed exactly when the achievement is not
                // achieved.
                if (this.data.isAchieved()) {
                    setGrayed(!this.data.isAchieved());
                } else {
                    setGrayed(!this.data.isAchieved());
                }
                // An empty name leaves the previous title in place, which can show on a reused
                // cell.
                if (!TextUtils.isEmpty(this.data.getName())) {
                    titleView.setText(this.data.getName());
                }
                try {
                    TrendGoodsDetailV2.Cover cover = this.data.getCover();
                    if (null != cover) {
                        if (!TextUtils.isEmpty(cover.picUrl)) {
                            // The cover URL is parsed into a high-priority request; a missing or
                            // empty picUrl leaves the old image.
                            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(cover.picUrl)).setRequestPriority(Priority.HIGH).build();
                            coverView.setUri(request);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void updateItemSize() {
        if (contextRef != null && contextRef.get() != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // four square cells per row, after the side margins and the gaps between cells
            params.width = (DisplayUtils.getScreenWidth(contextRef.get()) - DisplayUtils
                    .dp2px(contextRef.get(), 16.0F) * 2 - DisplayUtils.dp2px(contextRef.get(), 12.0F) * 3) / 4;
            // Height copies width to keep the cover square. For example, at 1080 px wide and
            // density 3: (1080 − 48·2 − 36·3) / 4 = 876 / 4 = 219 px each way.
            params.height = params.width;
            // The same params go to the mask so that it covers the cover exactly.
            coverView.setLayoutParams(params);
            maskView.setLayoutParams(params);
        }
    }

    private void setGrayed(boolean gray) {
        GenericDraweeHierarchy hierarchy = coverView.getHierarchy();
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 turns the image gray, and 1 restores its full color; the mask is shown
        // only in the gray state.
        if (gray) {
            matrix.setSaturation(0.0F);
        } else {
            matrix.setSaturation(1.0F);
        }
        hierarchy.setActualImageColorFilter(new ColorMatrixColorFilter(matrix));
        if (gray) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    // reports a tap on the cell to the listener
    public void onItemClick() {
        // Taps are dropped when no listener is set, when it has been collected, or when no item is
        // bound.
        if (listenerRef != null && listenerRef.get() != null && data != null) {
            listenerRef.get().onItemClick(data);
        }
    }

    @Override
    public final void bind(Object vm) {
        // Non-AchievementItem input throws ClassCastException; null reaches setData and leaves the
        // cell inert.
        setData((AchievementItem) vm);
    }
}
