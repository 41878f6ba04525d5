/*
 * Horizontal strip that shows at most two small circular avatars for a list of items. When the
 * hosting context is an AvatarProvider, avatar views are borrowed from its pool. The provider's
 * list view also gets a recycler listener that recycles the avatar view of each row moved to the
 * scrap heap. setData rebuilds the children, and onMeasure may cut the shown count to fit the
 * width. onLayout and dispatchDraw place and draw only that many children, at fixed 31dp steps.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import unnamed.AvatarItem;
import unnamed.ChildHierarchyListener;
import unnamed.DisplayUtils;
import com.quaronia.streamlib.pool.ObjectPool;

public class SmallCircleAvatarLayout extends LinearLayout implements AbsListView.RecyclerListener {

    /**
     * Null unless the context is an AvatarProvider; in that case it is the provider's shared pool.
     */
    private ObjectPool<SmallCircleAvatarView> viewPool = null;
    private final Context context;
    private static final String TAG = SmallCircleAvatarLayout.class.getSimpleName();
    /**
     * Number of children that are measured, laid out and drawn; setData sets it to at most two,
     * and onMeasure can only lower it.
     */
    private int visibleCount;
    private List<AvatarItem> dataList;
    /**
     * Side of each square avatar in pixels, fixed at 31dp.
     */
    private int itemSizePx;
    private ScrapRecycleListener recyclerListener = null;
    /**
     * child onclickListener
     */
    private NavigationView.a mChildClickListener;


    public SmallCircleAvatarLayout(Context mContext) {
        this(mContext, null);
    }

    public SmallCircleAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.itemSizePx = DisplayUtils.dp2px(31.0f);
        if (this.context instanceof AvatarProvider) {
            AvatarProvider provider = (AvatarProvider) this.context;
            this.viewPool = provider.getAvatarViewPool();
            // Replaces the list view's recycler listener with one that searches each scrapped row
            // for the provider's avatar view id.
            if (provider.getListView() != null && this.recyclerListener == null) {
                this.recyclerListener = new ScrapRecycleListener(provider.getAvatarViewId());
                provider.getListView().setRecyclerListener(this.recyclerListener);
            }
        }
        setOnHierarchyChangeListener(new ChildHierarchyListener(this));
    }

    public void setAutoChangeStyle(boolean flag) {

    }

    public void setNormalShowCount(int count) {

    }

    public void setItemSize(int n) {

    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Each added child gets a listener carrying the child count minus one at the moment it is
        // added.
        child.setOnClickListener(new ChildClickListener(getChildCount() - 1));
    }

    @Override
    public void addView(View child, int n) {
        super.addView(child, n);
        child.setOnClickListener(new ChildClickListener(getChildCount() - 1));
    }

    public void setData(List<AvatarItem> userList) {
        // The layout keeps the caller's list rather than a copy, and drops the earlier one
        // without modifying it.
        visibleCount = 0;
        if (getChildCount() > 0) {
            removeAllViews();
        }
        this.dataList = userList;
        if (this.dataList != null && this.dataList.size() > 0) {
            // Only the first two items get views; a list of five still shows two.
            this.visibleCount = Math.min(2, this.dataList.size());
            for (int i = 0; i < this.visibleCount; i++) {
                Context mContext = this.context;
                // A pooled view is used only if it has no parent; otherwise a new view is built
                // through SmallCircleAvatarView_.build.
                SmallCircleAvatarView smallCircleAvatarView = this.viewPool != null ? this.viewPool.acquire() : null;
                if (smallCircleAvatarView == null || smallCircleAvatarView.getParent() != null) {
                    smallCircleAvatarView = SmallCircleAvatarView_.build(mContext, null);
                }
                addView(smallCircleAvatarView);
                smallCircleAvatarView.setData(this.dataList.get(i));
                smallCircleAvatarView.showAvatar();
            }
            requestLayout();
            invalidate();
        } else {
            // With no data the strip stays empty, and onMeasure reports a size of zero.
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode is read before the masking below removes it.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // strip the measure-spec mode bits to get the available width
        widthMeasureSpec = 1073741823 & widthMeasureSpec;
        // With no visible items the size is zero and no child is measured.
        if (this.visibleCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // When the whole list does not fit, the count shrinks to what fits, but never below one.
        // For example, with a width of 70 and an item size of 62 only one avatar is shown. It does
        // not grow again until setData.
        if (widthMode != MeasureSpec.UNSPECIFIED && this.itemSizePx * this.dataList.size() > widthMeasureSpec) {
            this.visibleCount = Math.max(1, Math.min(this.visibleCount, widthMeasureSpec / this.itemSizePx));
        }
        // Width is visibleCount items plus one pixel for each gap between them: two avatars of 62
        // pixels give 125.
        setMeasuredDimension(Math.max(0, this.visibleCount * this.itemSizePx + (this.visibleCount - 1)), this.itemSizePx);
        for (int i = 0; i < this.visibleCount; i++) {
            // A raw pixel value used as a measure spec carries no mode bits, so it reads as
            // UNSPECIFIED with that size.
            measureChild((SmallCircleAvatarView) getChildAt(i), this.itemSizePx, this.itemSizePx);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The parent's layout runs first, then the visible children are placed again edge to edge
        // at multiples of itemSizePx, overriding that layout.
        super.onLayout(changed, left, top, right, bottom);
        if (this.visibleCount != 0) {
            for (int i = 0; i < this.visibleCount; i++) {
                ((SmallCircleAvatarView) getChildAt(i)).layout(this.itemSizePx * i, 0, this.itemSizePx * (i + 1), this.itemSizePx);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only the first visibleCount children are drawn, so a child cut by onMeasure is not
        // painted even though it remains attached.
        if (this.dataList != null && this.dataList.size() > 0 && this.visibleCount != 0) {
            long drawingTime = getDrawingTime();
            for (int i = 0; i < this.visibleCount; i++) {
                drawChild(canvas, (SmallCircleAvatarView) getChildAt(i), drawingTime);
            }
        }
    }

    /**
     * childclick
     */
    final class ChildClickListener implements View.OnClickListener {

        private final int position;

        private ChildClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            if (SmallCircleAvatarLayout.this.mChildClickListener != null) {
                NavigationView.a listener = SmallCircleAvatarLayout.this.mChildClickListener;
            }
        }
    }

    /**
     * 设置childclick
     */
    public void setOnChildClickListener(NavigationView.a aVar) {
        // Stored for the child listeners, which read it at click time.
        this.mChildClickListener = aVar;
    }


    /**
     * Static, so it holds no reference to a layout; its position field holds a view id, not an
     * index.
     */
    static final class ScrapRecycleListener implements AbsListView.RecyclerListener {
        private int position = 0;

        public ScrapRecycleListener(int position) {
            this.position = position;
        }

        @Override
        public final void onMovedToScrapHeap(View view) {
            // Searches inside the scrapped row for the avatar view id; rows without that id are
            // ignored.
            view = view.findViewById(this.position);
            if (view != null) {
                // Only a SmallCircleAvatarView is recycled; any other view with that id is left
                // alone.
                if (view instanceof SmallCircleAvatarView) {
                    ((SmallCircleAvatarView) view).recycle();
                }
            }
        }
    }

    /**
     * Implemented by the hosting context to supply the list view, the avatar view id and the view pool.
     */
    public interface AvatarProvider {
        public int getAvatarViewId();

        public ListView getListView();

        public ObjectPool<SmallCircleAvatarView> getAvatarViewPool();
    }

    @Override
    public void onMovedToScrapHeap(View view) {
    }

    /**
     * Returns the pool, which is null unless the context supplied one.
     */
    public static ObjectPool getViewPool(SmallCircleAvatarLayout layout){
        return layout.viewPool;
    }
}
