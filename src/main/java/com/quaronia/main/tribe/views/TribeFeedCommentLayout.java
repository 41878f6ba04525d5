/*
 * Shows comments as one horizontal row of square CommentItemView items, as many as fit in the
 * offered width. setData clears the row, takes item views from the pool of a Provider context or
 * builds new ones, and binds each comment. onMeasure may lower childCount to the number of whole
 * items that fit. onLayout and dispatchDraw then handle only that many children. When the Provider
 * gives a ListView, a ScrapRecycler is installed on it.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.views.CommentItemView;
import com.quaronia.main.views.CommentItemView_;

import java.util.List;

import unnamed.AvatarLayoutHandle;
import unnamed.DisplayUtils;
import unnamed.HierarchyChangeListener;

public class TribeFeedCommentLayout extends LinearLayout implements AbsListView.RecyclerListener {

    private List<Comment> comments;
    /**
     * Number of leading children that are measured, laid out and drawn. It starts as the comment
     * count and onMeasure may lower it.
     */
    private int childCount;
    private Context context;
    private int itemSize;
    private TribeFeedZanAvatarLayout.OnChildClickListener childClickListener;
    private AvatarLayoutHandle<CommentItemView> adapter = null;
    private ScrapRecycler recyclerListener = null;

    public TribeFeedCommentLayout(Context context) {
        this(context, null);
    }

    public TribeFeedCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.itemSize = DisplayUtils.dp2px(getContext(), 37F);
        if (this.context instanceof TribeFeedCommentLayout.Provider) {
            TribeFeedCommentLayout.Provider provider = (TribeFeedCommentLayout.Provider) this.context;
            this.adapter = provider.getItemAdapter();
            // The ScrapRecycler replaces any recycler listener the list view had. It treats
            // getColumnCount's value as a view id inside each scrapped row.
            if (provider.getListView() != null && recyclerListener == null) {
                recyclerListener = new ScrapRecycler(provider.getColumnCount());
                provider.getListView().setRecyclerListener(recyclerListener);
            }
        }
        setOnHierarchyChangeListener(new HierarchyChangeListener(this));
    }

    /** The shared pool the comment items come from and go back to (null without a Provider). */
    public AvatarLayoutHandle<CommentItemView> getItemPool() {
        return adapter;
    }

    public void setAutoChangeStyle(boolean autoChangeColor) {
        // nothing to do ...
    }

    public void setNormalShowCount(int normalShowCount) {
        // nothing to do ...
    }

    public void setItemSize(int size) {
        // nothing to do ...
    }

    public void addView(View child) {
        super.addView(child);
        // The listener records the child's index after appending, so the third child added gets
        // position 2.
        child.setOnClickListener(new ChildClickListener(getChildCount() - 1));
    }

    public void addView(View child, int index) {
        super.addView(child, index);
        child.setOnClickListener(new ChildClickListener(getChildCount() - 1));
    }

    public void setData(List<Comment> comments) {
        // resetViews drops the reference to the previously passed list without changing it.
        resetViews();
        this.comments = comments;
        if (this.comments == null || this.comments.size() <= 0) {
            requestLayout();
            invalidate();
            return;
        }
        this.childCount = this.comments.size();
        for (int i = 0; i < this.childCount; i++) {
            CommentItemView itemView = null;
            Context context = this.context;
            if (this.adapter != null) {
                itemView = adapter.obtain();
            }
            // The pool may return null or a view still attached to another parent. In both cases a
            // fresh item is built instead.
            if (itemView == null || itemView.getParent() != null) {
                CommentItemView_ built = new CommentItemView_(context, null);
                // Called by hand because the view is built in code, not inflated.
                built.onFinishInflate();
                itemView = built;
            }
            addView(itemView);
            itemView.setData(this.comments.get(i));
        }
        requestLayout();
        invalidate();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // strip the measure mode bits to get the available width
        int measureWidth = widthMeasureSpec & 0x3FFFFFFF;
        if (this.childCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Only whole items are kept, but never fewer than one, e.g. width 300 with itemSize 111
        // gives 2. The reduced count stays until the next setData.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && this.itemSize * this.comments.size() > measureWidth) {
            this.childCount = Math.max(1, measureWidth / this.itemSize);
        }
        // The width adds one pixel per gap, so 3 items of 111 give 335 by 111. onLayout places
        // items edge to edge, which leaves these pixels after the last item.
        setMeasuredDimension((this.childCount * this.itemSize) + (this.childCount - 1), this.itemSize);
        for (int i = 0; i < this.childCount; i++) {
            measureChild((CommentItemView) getChildAt(i), this.itemSize, this.itemSize);
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // LinearLayout positions every child first. The loop then moves only the first childCount;
        // the rest stay where LinearLayout put them but are not drawn.
        super.onLayout(changed, l, t, r, b);
        if (this.childCount == 0) {
            return;
        }
        for (int i = 0; i < this.childCount; i++) {
            ((CommentItemView) getChildAt(i)).layout(this.itemSize * i, 0, this.itemSize * (i + 1), this.itemSize);
        }
    }

    protected void dispatchDraw(Canvas canvas) {
        // super.dispatchDraw is not called, so only the first childCount children are drawn.
        if (this.comments != null && this.comments.size() > 0 && this.childCount != 0) {
            long drawingTime = getDrawingTime();
            for (int i = 0; i < this.childCount; i++) {
                drawChild(canvas, (CommentItemView) getChildAt(i), drawingTime);
            }
        }
    }

    private void resetViews() {
        // With childCount at 0, onMeasure reports 0 by 0 until new data arrives.
        this.childCount = 0;
        this.comments = null;
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // Resets this row only when the scrapped view passed in is a TribeFeedZanAvatarLayout.
        if (view != null && view instanceof TribeFeedZanAvatarLayout) {
            resetViews();
        }
    }

    final class ChildClickListener implements View.OnClickListener {

        private final int position;
        private TribeFeedCommentLayout owner = TribeFeedCommentLayout.this;

        private ChildClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
        }

    }


    /**
     * The position field holds a view id, not a list position.
     */
    static final class ScrapRecycler implements AbsListView.RecyclerListener {
        private int position = 0;

        public ScrapRecycler(int position) {
            this.position = position;
        }

        @Override
        public final void onMovedToScrapHeap(View view) {
            // Clears the view with that id inside the scrapped row if it is a
            // TribeFeedZanAvatarLayout. Other rows are left unchanged.
            View tmpView = view.findViewById(position);
            if (tmpView != null && tmpView instanceof TribeFeedZanAvatarLayout) {
                ((TribeFeedZanAvatarLayout) tmpView).clearViews();
            }
        }
    }


    /**
     * Implemented by the Context that creates this layout. Without it there is no item pool and no
     * scrap recycler.
     */
    public interface Provider {
        ListView getListView();

        int getColumnCount();

        AvatarLayoutHandle<CommentItemView> getItemAdapter();
    }

    public void setOnChildClickListener(TribeFeedZanAvatarLayout.OnChildClickListener listener) {
        this.childClickListener = listener;
    }
}
