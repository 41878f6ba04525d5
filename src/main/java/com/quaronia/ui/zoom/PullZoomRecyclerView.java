/*
 * Builds a pull-to-zoom list: the base view supplies the pull gesture, and this subclass wraps a
 * RecyclerView as the content, decides when a pull may begin and resizes the header while it is
 * dragged. The mode value picks the edge: 0 needs the first item fully at the top, 1 needs the
 * last item at the bottom, and any other value blocks pulling. During a pull, onPull adds the pull
 * distance to the resting header height. On release, the inner SmoothScroller posts itself frame
 * by frame to shrink the header back over 300 ms, and headerHeight is shared by both phases.
 */
package com.quaronia.ui.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public class PullZoomRecyclerView extends PullZoomBaseView {
    /**
     * Resting header height in pixels; zero until the header has been measured with a positive
     * height, and once set it is not changed again.
     */
    private int headerHeight;
    private Interpolator smoothToTopInterpolator;
    private SmoothScroller scroller;

    public PullZoomRecyclerView(Context context) {
        this(context, null);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }
    @Override
    protected View createView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }

    private void initialize() {
        headerHeight = 0;
        // The default curve is DecelerateInterpolator(2f), that is 1 - (1 - t)^4, so the header
        // shrinks fast at first and eases into its resting height.
        smoothToTopInterpolator = createInterpolator();
        scroller = new SmoothScroller();
    }

    private Interpolator createInterpolator() {
        return new DecelerateInterpolator(2f);
    }

    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(Integer.MIN_VALUE);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPull() {
        switch (mode) {
            case 0:
                return canPullFromStart();
            case 1:
                return canPullFromEnd();
            case 2:
            default:
                // Mode 2 and any unknown mode never allow a pull.
                return false;
        }
    }

    @Override
    protected void onPull(float scale) {
        // A new pull stops any release animation still running; otherwise its next frame would
        // overwrite the height set below.
        if (scroller != null && !scroller.isFinished()) {//cancel previous scroller task
            scroller.cancel();
        }
        if (headerView != null) {
            ViewGroup.LayoutParams params = headerView.getLayoutParams();
            // Math.abs makes the sign of scale irrelevant: a pull of -120 with headerHeight 300
            // gives a 420 px header.
            params.height = (int) (Math.abs(scale) + headerHeight);
            headerView.setLayoutParams(params);
        }

        // When pulling at the end, this keeps the list on its last item while the header height
        // changes.
        if (mode == 1 && ((RecyclerView) contentView).getAdapter() != null) {//pull from end, need to scroll to last item
            ((RecyclerView) contentView).scrollToPosition(
                    ((RecyclerView) contentView).getAdapter().getItemCount() - 1);
        }
    }

    @Override
    protected void onPullReleased() {
        // start divides the current header height by headerHeight to get the ratio the animation
        // shrinks from.
        scroller.start(300);
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) contentView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        ((RecyclerView) contentView).setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        ((RecyclerView) contentView).setLayoutManager(layout);
    }

    public void setSmoothToTopInterpolator(Interpolator smoothToTopInterpolator) {
        this.smoothToTopInterpolator = smoothToTopInterpolator;
    }

    private boolean canPullFromStart() {
        if (contentView == null) {
            return false;
        }
        RecyclerView.Adapter adapter = ((RecyclerView) contentView).getAdapter();
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) contentView).getLayoutManager();
        // An empty list, or one without a layout manager, cannot start a pull at the start edge,
        // unlike canPullFromEnd, which allows a pull when the adapter is missing or empty.
        if (adapter == null || adapter.getItemCount() == 0 ||
                layoutManager == null || layoutManager.getItemCount() == 0) {
            return false;
        }
        return isFirstChildAtTop(layoutManager);
    }

    private boolean isFirstChildAtTop(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.getChildAt(0) == null) {
            return false;
        }
        RecyclerView.LayoutParams firstChildLayoutParams = (RecyclerView.LayoutParams) layoutManager.getChildAt(0).getLayoutParams();
        // Passes only when the first attached child is adapter position 0 and its top is not above
        // the list's top, so any scroll offset into item 0 fails the check.
        if (firstChildLayoutParams.getViewPosition() == 0) {
            View firstChildView = ((RecyclerView) contentView).getChildAt(0);
            if (firstChildView != null && firstChildView.getTop() >= ((RecyclerView) contentView).getTop())
                return true;
            return false;
        }
        return false;
    }

    private boolean canPullFromEnd() {
        if (contentView == null) {
            return false;
        }
        RecyclerView.Adapter adapter = ((RecyclerView) contentView).getAdapter();
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) contentView).getLayoutManager();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;//没有内容时也可以下拉
        }
        if (layoutManager == null || layoutManager.getItemCount() == 0) {
            return false;
        }
        return isLastChildAtBottom(layoutManager);
    }

    private boolean isLastChildAtBottom(RecyclerView.LayoutManager layoutManager) {
        int childCount = layoutManager.getChildCount();
        if (layoutManager.getChildAt(childCount - 1) == null) {
            return false;
        }
        RecyclerView.LayoutParams firstChildLayoutParams = (RecyclerView.LayoutParams) layoutManager.getChildAt(childCount - 1).getLayoutParams();
        // The last attached child must be the adapter's final item, and its bottom must not extend
        // past the list's bottom.
        if (firstChildLayoutParams.getViewPosition() == layoutManager.getItemCount() - 1) {
            View lastChildView = ((RecyclerView) contentView).getChildAt(childCount - 1);
            if (lastChildView != null) {
                // This is the same lazy capture as in onLayout, so headerHeight is filled in by
                // this check as well.
                if (headerHeight <= 0 && headerView != null) {
                    headerHeight = headerView.getMeasuredHeight();
                }
                int bottom = lastChildView.getBottom();
                if (bottom <= ((RecyclerView) contentView).getBottom())
                    return true;
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Measured height is only known after layout; the guard keeps the first positive value, so
        // later layouts during a zoom do not record the enlarged header as the resting height.
        if (headerHeight <= 0 && headerView != null) {
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    public int getScrollState() {
        return ((RecyclerView) contentView).getScrollState();
    }

    public void addItemDecoration2(RecyclerView.ItemDecoration decor) {
        ((RecyclerView) contentView).addItemDecoration(decor);
    }

    public void addOnScrollListener2(RecyclerView.OnScrollListener listener) {
        ((RecyclerView) contentView).addOnScrollListener(listener);
    }

    public void scrollToPosition2(int position) {
        ((RecyclerView) contentView).scrollToPosition(position);
    }

    @Override
    public void scrollTo(int x, int y) {
        //滚动交给内部的RecyclerView处理
        ((RecyclerView) contentView).scrollTo(x, y);
    }

    @Override
    public void scrollBy(int x, int y) {
        ((RecyclerView) contentView).scrollBy(x, y);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        ((RecyclerView) contentView).setItemAnimator(animator);
    }

    /**
     * The header's top within its parent minus its own scroll offset, or 0 when there is no
     * header.
     */
    public int getHeaderRawYMarginTop() {
        if (headerView == null) {
            return 0;
        }
        return headerView.getTop() - headerView.getScrollY();
    }

    @Override
    protected int getHeaderHeight() {
        return 0;
    }

    /**
     * Release animation driven by View.post on this view: each run computes the elapsed fraction t
     * and re-posts itself until t passes 1, then snaps the header to headerHeight. The finished
     * flag is the only signal shared by start, cancel and run.
     */
    class SmoothScroller implements Runnable {
        protected boolean finished = true;
        protected long startTime;
        protected long duration;
        protected float scale;

        public void cancel() {
            finished = true;
        }

        public boolean isFinished() {
            return finished;
        }

        @Override
        public void run() {
            if (zoomView != null && !finished) {
                // Only an enlarged header (ratio above 1) is animated; otherwise run changes
                // nothing and posts no further frame.
                if (scale > 1f) {
                    float t = (float) (System.currentTimeMillis() - startTime) / duration;
                    ViewGroup.LayoutParams params = headerView.getLayoutParams();
                    if (t > 1.0f) {
                        params.height = headerHeight;
                        headerView.setLayoutParams(params);
                        finished = true;
                    } else {
                        // Height goes from scale * headerHeight down to headerHeight: with scale
                        // 1.4, headerHeight 300 and t 0.5 the curve gives 0.9375, so (1.4 - 0.4 *
                        // 0.9375) * 300 = 307 px.
                        params.height = (int) ((scale - (scale - 1f) * smoothToTopInterpolator.getInterpolation(t)) * headerHeight);
                        headerView.setLayoutParams(params);
                        post(this);
                    }
                }
            }
        }

        public void start(long duration) {
            if (zoomView != null) {
                startTime = System.currentTimeMillis();
                this.duration = duration;
                // Starting ratio of current to resting height, for example 420 / 300 = 1.4.
                this.scale = (float) headerView.getHeight() / headerHeight;
                finished = false;
                post(this);
            }
        }
    }
}
