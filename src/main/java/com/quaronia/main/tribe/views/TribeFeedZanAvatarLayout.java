/*
 * Shows a row of square user avatars, one per user in the list given to setData, as many as the
 * measured width allows. setData fills the row with avatar views, taking them from a shared pool
 * when a free one is available. onMeasure lowers itemCount when the row is too narrow, and
 * onLayout and dispatchDraw then handle only the first itemCount children. A context that
 * implements LayoutHost supplies that pool and a list view whose scrapped rows get cleared. Taps
 * on a child are passed by position to the OnChildClickListener.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quaronia.main.data.enumerable.User;

import java.util.List;

import unnamed.AvatarLayoutHandle;
import unnamed.ChildHierarchyListener;
import unnamed.DisplayUtils;
import unnamed.ViewFactory;

public class TribeFeedZanAvatarLayout extends LinearLayout implements AbsListView.RecyclerListener {
    /**
     * Receives the zero-based position of the tapped avatar, which matches the user's index in the
     * list passed to setData.
     */
    public static interface OnChildClickListener {
        void onChildClick(int position);
    }
    
    private OnChildClickListener childClickListener;
    
    /**
     * Click handler bound to one child; it holds the position it was created with.
     */
    final class ItemClickListener implements View.OnClickListener {
        private final int index;
        private TribeFeedZanAvatarLayout layout = TribeFeedZanAvatarLayout.this;

        private ItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public final void onClick(View view) {
            // With no listener set, taps are ignored.
            if (layout.childClickListener != null) {
                layout.childClickListener.onChildClick(index);
            }
        }
    }
    
    private List<User> users;
    
    private Context context; 
    
    /**
     * Side length in pixels of each avatar cell: 37dp, converted once in the constructor.
     */
    private int itemSize;
    /**
     * Number of children that are measured, laid out and drawn; setData sets it to the list size,
     * onMeasure may lower it, and clearViews sets it to zero.
     */
    private int itemCount;
    
    /**
     * Pool shared through the LayoutHost context; it is null when the context is not a LayoutHost,
     * and then every avatar is newly built.
     */
    private AvatarLayoutHandle<TribeFeedZanAvatarView> viewPool = null;
    
    private ScrapRecycleListener recycleListener = null;
    
    public static AvatarLayoutHandle getViewPool(TribeFeedZanAvatarLayout layout) {
        return layout.viewPool;
    }
    
    public TribeFeedZanAvatarLayout(Context context) {
        this(context, null);
    }
    
    public TribeFeedZanAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        
        itemSize = DisplayUtils.dpToPx(getContext(), 37.0F);
        // Only a LayoutHost context supplies the pool and the list view. ListView keeps a single
        // RecyclerListener, so each new layout's ScrapRecycleListener replaces the one set before
        // it.
        if (context instanceof LayoutHost) {
            LayoutHost host = (LayoutHost) context;
            viewPool = host.getItemViewPool();
            if (host.getListView() != null && recycleListener == null) {
                recycleListener = new ScrapRecycleListener(0);
                host.getListView().setRecyclerListener(recycleListener);
            }
        }
        setOnHierarchyChangeListener(new ChildHierarchyListener(this));
    }
    
    /**
     * Creates a pool of avatar views made by a ViewFactory for this context, for a LayoutHost to
     * return from getItemViewPool.
     */
    public static AvatarLayoutHandle<TribeFeedZanAvatarView> createViewPool(Context context, int count) {
        AvatarLayoutHandle<TribeFeedZanAvatarView> pool = new AvatarLayoutHandle<TribeFeedZanAvatarView>(new ViewFactory(context), count, 0);
        return pool;
    }
    
    public static interface LayoutHost {
        
        public ListView getListView();
        
        public AvatarLayoutHandle<TribeFeedZanAvatarView> getItemViewPool();
    }
    
    public void setAutoChangeStyle(boolean isAuto) {}
    
    public void setNormalShowCount(int count) {}
    
    public void setItemSize(int size) {}
   
    @Override
    public void addView(View view) {
        super.addView(view);
        // The new child was appended, so getChildCount() - 1 is its index; in setData this equals
        // the user index i.
        view.setOnClickListener(new ItemClickListener(getChildCount() - 1));
    }
    

    @Override
    public void addView(View view, int index) {
        super.addView(view, index);
        view.setOnClickListener(new ItemClickListener(getChildCount() - 1));
    }
    
    /**
     * clearViews drops the reference to the list kept from the previous call without changing its
     * contents.
     */
    public void setData(List<User> data) {
        // Children from earlier data are removed before new ones are added, so positions restart
        // at 0.
        clearViews();
        users = data;
        if ((users != null) && (users.size() > 0)) {
            itemCount = users.size();
            for (int i = 0; i < itemCount; i++) {
                Context ctx = this.context;
                TribeFeedZanAvatarView view = null;
                if (viewPool != null) {
                    view = viewPool.obtain();
                }
                // pooled views that are still attached elsewhere cannot be reused
                boolean build = view == null || view.getParent() != null;
                if (build) {
                    // build ignores its attrs argument; the freshly built view is used instead of
                    // the pooled one.
                    view = TribeFeedZanAvatarView_.build(ctx, null);
                }
                addView(view);
                view.setData(users.get(i));
            }
            // Both paths request layout so that onMeasure recomputes the size; a null or empty
            // list measures to 0 by 0.
            requestLayout();
            invalidate();
            return;
        }
        requestLayout();
        invalidate();
    }
    
    /**
     * Example: with itemSize 74 px, five users and an AT_MOST or EXACTLY width of 300, 5 × 74 =
     * 370 exceeds 300, so itemCount becomes max(1, 300 / 74) = 4 and the measured size is 4 × 74 +
     * 3 = 299 by 74. The max keeps at least one avatar even when the width is below itemSize.
     * itemCount is only lowered here; setData restores it.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // size part of the width measure spec
        int widthSize = 0x3FFFFFFF & widthMeasureSpec;
        if (this.itemCount == 0) {
            setMeasuredDimension(0, 0);
        } else {
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                    && itemSize * users.size() > widthSize) {
                itemCount = Math.max(1, widthSize / itemSize);
            }
            setMeasuredDimension(itemCount * itemSize + (itemCount - 1), itemSize);
            for (int i = 0; i < itemCount; i++) {
                measureChild((TribeFeedZanAvatarView) getChildAt(i), itemSize, itemSize);
            }
        }

    }
    
    /**
     * Places child i from x = i × itemSize to x = (i + 1) × itemSize, with top at 0; with itemSize
     * 74, child 2 spans 148 to 222.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.itemCount != 0) {
            for (int i = 0; i < itemCount; i++) {
                TribeFeedZanAvatarView view = (TribeFeedZanAvatarView) getChildAt(i);
                view.layout(i * itemSize + 0 * i, 0, itemSize * (1 + i) + 0 * i, itemSize);
            }
        }
    }

    /**
     * Draws only the first itemCount children, so children past a reduced count stay attached but
     * are not drawn.
     */
    protected void dispatchDraw(Canvas canvas) {
        if ((this.users == null) || (this.users.size() <= 0) || (this.itemCount == 0)) {
            return;
        }
        long drawingTime = getDrawingTime();
        for (int i = 0; i < itemCount; i++) {
            drawChild(canvas, (TribeFeedZanAvatarView) getChildAt(i), drawingTime);
        }
    }
    
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.childClickListener = onChildClickListener;
    }
    
    /**
     * Resets the count, drops the held user list and removes every child.
     */
    public final void clearViews() {
        itemCount = 0;
        users = null;
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    /**
     * Clears this layout's own children whenever the scrapped view is any
     * TribeFeedZanAvatarLayout.
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        if(view != null && (view instanceof TribeFeedZanAvatarLayout)) {
            clearViews();
        }
    }
    
    /**
     * Installed on the host ListView. When a row goes to the scrap heap, it looks up the view with
     * id viewId inside that row and, if that view is a TribeFeedZanAvatarLayout, empties it of
     * avatars and data.
     */
    static final class ScrapRecycleListener implements AbsListView.RecyclerListener {
        private int viewId = 0;
        
        public ScrapRecycleListener(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public final void onMovedToScrapHeap(View scrapView) {
            View view = scrapView.findViewById(viewId);
            if(view != null && (view instanceof TribeFeedZanAvatarLayout)) {
                ((TribeFeedZanAvatarLayout)view).clearViews();
            }
        }
    }
}
