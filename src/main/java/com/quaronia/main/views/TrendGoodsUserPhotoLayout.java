/*
 * Shows one row of at most five square cells. The first is a fixed icon on a colored background,
 * and each later cell loads the image whose URL sits at the same index, so the first URL is never
 * shown. setData resets and rebuilds the cells. onMeasure may shrink visibleCount to what fits the
 * width, and onLayout and dispatchDraw then place and draw only that many children. Each child
 * added gets a click listener that forwards its position to the OnChildClickListener set from
 * outside.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.tribe.views.TribeFeedZanAvatarLayout;

import java.util.List;

import unnamed.AvatarLayoutHandle;
import unnamed.DisplayUtils;
import unnamed.HierarchyChangeListener;

public class TrendGoodsUserPhotoLayout extends LinearLayout implements AbsListView.RecyclerListener {
    private static final String TAG = TrendGoodsUserPhotoLayout.class.getSimpleName();
    private TribeFeedZanAvatarLayout.OnChildClickListener childClickListener;
    private Context context;
    /**
     * One fifth of the screen width less 20dp, fixed at construction: a 1080 px screen at density
     * 3 gives (1080 - 60) / 5 = 204 px.
     */
    private int itemSize;
    /**
     * Number of cells measured, laid out and drawn; 0 means nothing is shown and the view measures
     * 0 by 0.
     */
    private int visibleCount;
    private List<String> photoUrls;
    private AvatarLayoutHandle<SquareDraweeView> photoPool = null;

    public static AvatarLayoutHandle getPhotoPool(TrendGoodsUserPhotoLayout trendGoodsUserPhotoLayout) {
        return null;
    }

    public TrendGoodsUserPhotoLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.itemSize = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(getContext(), 20.0f)) / 5;
        setOnHierarchyChangeListener(new HierarchyChangeListener(this));
    }

    public TrendGoodsUserPhotoLayout(Context context) {
        this(context, null);
    }

    public void setNormalShowCount(int normalShowCount) {
    }

    public void setItemSize(int itemSize) {
    }

    public void setAutoChangeStyle(boolean autoChangeStyle) {
    }

    public void addView(View child) {
        super.addView(child);
        // The position passed is the index of the last child, which matches the added view only
        // when it is appended at the end.
        child.setOnClickListener(new PhotoClickListener(getChildCount() - 1, (byte) 0));
    }

    public void addView(View child, int index) {
        super.addView(child, index);
        child.setOnClickListener(new PhotoClickListener(getChildCount() - 1, (byte) 0));
    }

    public void setData(List<String> imageUrls) {
        reset();
        this.photoUrls = imageUrls;
        if (this.photoUrls == null || this.photoUrls.size() <= 0) {
            requestLayout();
            invalidate();
            return;
        }
        // Caps the row at five cells; three URLs give three cells.
        this.visibleCount = Math.min(5, this.photoUrls.size());
        for (int i = 0; i < this.visibleCount; i++) {
            final SquareDraweeView squareDraweeView = new SquareDraweeView(this.context);
            addView(squareDraweeView);
            if (i == 0) {
                squareDraweeView.setScaleType(ImageView.ScaleType.CENTER);
                squareDraweeView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.trend_goods_comment_show_view));
                squareDraweeView.setBackgroundColor(this.context.getResources().getColor(R.color.trend_goods_user_photo_layout_color));
            } else {
                squareDraweeView.setPadding(DisplayUtils.dp2px(this.context, 2.0f), 0, 0, 0);
                squareDraweeView.setBackgroundColor(this.context.getResources().getColor(R.color.trend_goods_user_photo_layout_color_2));
                // An empty or null URL leaves the cell with only its background color; an
                // exception while parsing or setting the URI is printed and skipped.
                if (i < imageUrls.size() && !TextUtils.isEmpty(imageUrls.get(i))) {
                    try {
                        squareDraweeView.setUri(Uri.parse(imageUrls.get(i)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        requestLayout();
        invalidate();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Clears the two mode bits to get the available width in pixels, the same value
        // MeasureSpec.getSize returns.
        int size = ((1 << 30) - 1) & widthMeasureSpec;
        if (this.visibleCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // When all cells do not fit, visibleCount drops to as many as fit, but never below one; for
        // example, 700 px at 204 gives 3. It does not grow back until setData runs again.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED
                && this.itemSize * this.photoUrls.size() > size) {
            this.visibleCount = Math.max(1, Math.min(this.visibleCount, size / this.itemSize));
        }
        // The width adds one pixel per gap to the cell widths: five cells at 204 px measure 5 *
        // 204 + 4 = 1024 px. Each cell is measured with itemSize passed directly as both parent
        // specs.
        setMeasuredDimension((this.visibleCount * this.itemSize) + (this.visibleCount - 1), this.itemSize);
        for (int i = 0; i < this.visibleCount; i++) {
            measureChild((SquareDraweeView) getChildAt(i), this.itemSize, this.itemSize);
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The LinearLayout pass runs first; the visible cells are then placed edge to edge at
        // itemSize steps from the left, replacing the positions it gave them.
        super.onLayout(changed, l, t, r, b);
        if (this.visibleCount != 0) {
            int i = 0;
            while (i < this.visibleCount) {
                ((SquareDraweeView) getChildAt(i)).layout(this.itemSize * i, 0, this.itemSize * (i + 1), this.itemSize);
                i++;
            }
        }
    }

    protected void dispatchDraw(Canvas canvas) {
        // Children past visibleCount stay attached but are neither laid out here nor drawn.
        if (this.photoUrls != null && this.photoUrls.size() > 0 && this.visibleCount != 0) {
            long drawingTime = getDrawingTime();
            for (int i = 0; i < this.visibleCount; i++) {
                drawChild(canvas, (SquareDraweeView) getChildAt(i), drawingTime);
            }
        }
    }

    public void setOnChildClickListener(TribeFeedZanAvatarLayout.OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Clears all state, so setData always starts from an empty row.
     */
    private void reset() {
        this.visibleCount = 0;
        this.photoUrls = null;
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    public void onMovedToScrapHeap(View view) {
        // Clears the row only when the scrapped view is a TribeFeedZanAvatarLayout.
        if (view != null && (view instanceof TribeFeedZanAvatarLayout)) {
            reset();
        }
    }

    /**
     * 将子视图的点击转发给外部监听，附带子视图位置
     */
    final class PhotoClickListener implements View.OnClickListener {
        private TrendGoodsUserPhotoLayout layout = TrendGoodsUserPhotoLayout.this;
        private final int position;

        PhotoClickListener(int position, byte unused) {
            this(position);
        }

        private PhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            // The position is fixed when the listener is created; a click with no listener set
            // does nothing.
            if (layout.childClickListener != null) {
                layout.childClickListener.onChildClick(position);
            }
        }
    }
}
