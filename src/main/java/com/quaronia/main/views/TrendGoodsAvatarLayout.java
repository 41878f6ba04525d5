/*
 * A horizontal strip of small avatars for a list of AvatarData, showing at most two. setData
 * clears the strip, then fills it with SmallAvatar children, reused from a pool when the hosting
 * context supplies one. Custom measure, layout and draw steps place the first visibleCount
 * children edge to edge and skip the rest. Each child added gets a click listener holding its
 * index. When the context is an AvatarHost, its list view also gets a recycler listener that
 * recycles the avatar in each scrapped row.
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

import com.quaronia.main.tribe.views.TribeFeedZanAvatarLayout;
import com.quaronia.main.views.avatars.SmallAvatar;
import com.quaronia.main.views.avatars.SmallAvatar_;

import java.util.List;

import unnamed.AvatarData;
import unnamed.AvatarHierarchyChangeListener;
import unnamed.AvatarLayoutHandle;
import unnamed.DisplayUtils;

public class TrendGoodsAvatarLayout extends LinearLayout
        implements AbsListView.RecyclerListener {

    private static final String TAG = TrendGoodsAvatarLayout.class.getSimpleName();
    private int avatarSize;
    /**
     * How many children are measured, laid out and drawn; setData, onMeasure and reset each
     * reassign it.
     */
    private int visibleCount;
    private List<AvatarData> items;
    private Context context;
    private NavigationView.a childClickListener;
    /**
     * Pool shared through the hosting AvatarHost; it stays null when the context is not one.
     */
    private AvatarLayoutHandle<SmallAvatar> avatarPool = null;
    private AvatarRecycleListener recycleListener = null;

    public static AvatarLayoutHandle getAvatarPool(TrendGoodsAvatarLayout layout) {
        return layout.avatarPool;
    }

    public TrendGoodsAvatarLayout(Context context) {
        this(context, null);
    }

    public TrendGoodsAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Each avatar is a 35dp square, for example 105 px at density 3.
        this.avatarSize = DisplayUtils.dipToPx(getContext(), 35.0F);
        int maxCount = DisplayUtils.getScreenWidth(context)
                / (DisplayUtils.dipToPx(context, 10.0F) * 2 + DisplayUtils.dipToPx(context, 35.0F));
        if (this.context instanceof AvatarHost) {
            AvatarHost host = (AvatarHost) this.context;
            avatarPool = host.getAvatarPool();
            // A ListView holds one RecyclerListener, so this replaces whatever the host list had
            // before. The view id tells the new listener where to find the avatar in each scrapped
            // row.
            if (host.getListView() != null && recycleListener == null) {
                recycleListener = new AvatarRecycleListener(host.getAvatarViewId());
                host.getListView().setRecyclerListener(recycleListener);
            }
        }
        this.setOnHierarchyChangeListener(new AvatarHierarchyChangeListener(this));
    }

    public void setAutoChangeStyle(boolean autoChangeStyle) {
    }

    public void setNormalShowCount(int normalShowCount) {
    }

    public void setItemSize(int itemSize) {
    }

    public void addView(View child) {
        // The listener's index is the new child's position at the end of the strip.
        super.addView(child);
        child.setOnClickListener(new ChildClickListener(getChildCount() - 1));
    }

    public void addView(View child, int index) {
        super.addView(child, index);
        child.setOnClickListener(new ChildClickListener(getChildCount() - 1));
    }

    /**
     * Reset drops the reference to the previously given list; the caller's list is left untouched.
     */
    public void setData(List<AvatarData> users) {
        // reset runs first, so the previous children are removed before new ones are added. At
        // most two entries are shown; a list of 5 yields 2 children.
        this.reset();
        this.items = users;
        if (this.items != null && this.items.size() > 0) {
            this.visibleCount = Math.min(2, this.items.size());
            for (int i = 0; i < visibleCount; ++i) {
                Context context = this.context;
                // reuse a pooled avatar when one is free
                SmallAvatar smallAvatar;
                if (avatarPool != null) {
                    smallAvatar = avatarPool.acquire();
                } else {
                    smallAvatar = null;
                }
                // A pooled avatar still attached to another parent cannot be added here, so a
                // fresh one is built instead.
                if (smallAvatar == null || smallAvatar.getParent() != null) {
                    smallAvatar = SmallAvatar_.build(context, null);
                }
                addView(smallAvatar);
                smallAvatar.setData(this.items.get(i));
                smallAvatar.refresh();
            }
            this.requestLayout();
            this.invalidate();
        } else {
            this.requestLayout();
            this.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Masking with 2^30 - 1 drops the two mode bits, leaving the same size MeasureSpec.getSize
        // returns.
        int width = widthMeasureSpec & 1073741823;
        if (this.items != null) {
            this.visibleCount = Math.min(getChildCount(), this.items.size());
        }
        // An empty or reset strip takes up no space.
        if (visibleCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // show only as many avatars as fit into the width
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && (avatarSize * this.items.size()) > width) {
            this.visibleCount = Math.min(this.visibleCount, width / avatarSize);
        }
        // The width adds one pixel per gap between avatars. Two 105 px avatars measure 211x105.
        this.setMeasuredDimension(Math.max(0, avatarSize * visibleCount + (visibleCount - 1)), avatarSize);
        for (int i = 0; i < this.visibleCount; ++i) {
            SmallAvatar child = (SmallAvatar) getChildAt(i);
            this.measureChild(child, avatarSize, avatarSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // LinearLayout lays out every child first, then the first visibleCount are moved to
        // side-by-side squares starting at x = 0.
        super.onLayout(changed, l, t, r, b);
        if (visibleCount == 0) {
            return;
        }
        for (int i = 0; i < visibleCount; ++i) {
            SmallAvatar child = (SmallAvatar) getChildAt(i);
            child.layout(i * this.avatarSize, 0, (i + 1) * avatarSize, avatarSize);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only the first visibleCount children are drawn; any extra children stay attached but
        // invisible.
        if ((items == null) || (items.size() <= 0) || (visibleCount == 0)) {
            return;
        }
        long drawingTime = getDrawingTime();
        for (int i = 0; i < visibleCount; ++i) {
            this.drawChild(canvas, (SmallAvatar) getChildAt(i), drawingTime);
        }
    }

    public void setOnChildClickListener(NavigationView.a listener) {
        this.childClickListener = listener;
    }

    /**
     * Empties the count, the list reference and the children, so a later measure pass reports 0x0.
     */
    private void reset() {
        this.visibleCount = 0;
        this.items = null;
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // Only a scrapped TribeFeedZanAvatarLayout clears this strip; any other view is ignored.
        if (view == null || !(view instanceof TribeFeedZanAvatarLayout)) {
            return;
        }
        this.reset();
    }

    final class ChildClickListener implements View.OnClickListener {
        private final int index;
        private TrendGoodsAvatarLayout outer = TrendGoodsAvatarLayout.this;

        private ChildClickListener(int index) {
            this.index = index;
        }

        public final void onClick(View view) {
            if (outer.childClickListener != null) {
                NavigationView.a listener = outer.childClickListener;
            }
        }
    }

    /**
     * Looks up the avatar by the host's id inside each scrapped row and recycles it if it is a
     * SmallAvatar. A null row throws NullPointerException at findViewById.
     */
    static final class AvatarRecycleListener implements AbsListView.RecyclerListener {
        private int viewId = 0;

        public AvatarRecycleListener(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void onMovedToScrapHeap(View view) {
            View avatar = (View) view.findViewById(viewId);
            if (avatar == null || !(avatar instanceof SmallAvatar)) {
                return;
            }
            ((SmallAvatar) avatar).recycle();
        }
    }

    /**
     * Implemented by the Context that creates the layout, to share one avatar pool and the list
     * whose rows are recycled.
     */
    public interface AvatarHost {
        public int getAvatarViewId();

        public AvatarLayoutHandle<SmallAvatar> getAvatarPool();

        public ListView getListView();
    }

}
