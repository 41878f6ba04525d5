/*
 * Snapping list that restores its centred position when reattached and reports the child at index
 * 0 to an item-change listener. Snapping is turned on at construction. The reported child is the
 * first attached child, which is not necessarily the one in the centre: it is sent after each
 * layout and again while scrolling whenever a different view object takes index 0. savedPosition
 * is static, so all instances share one value, and the position of the most recently detached view
 * is the one any reattached view snaps back to. Programmatic scrolls jump first and then snap
 * after a short delay through the base class's postSnapToPosition.
 */
package com.quaronia.common.views.horizontal.nicerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

public class NiceRecyclerView extends SnappingVelocityRecyclerView {

    private final static String TAG = NiceRecyclerView.class.getSimpleName();

    /**
     * Shared by every instance; -1 means nothing is saved. It is written from getCurrentPosition
     * on detach, which itself returns -1 when there is no layout manager.
     */
    protected static int savedPosition = -1;

    private View lastCenterChild;

    private OnItemScrollChangeListener scrollChangeListener;

    public NiceRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSnapEnabled(true);
    }

    //重新附着后，吸附到离开时保存的位置
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Positions -1 and 0 are both skipped, so a list that was left at its first item is not
        // re-snapped on reattach.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (savedPosition != -1 && savedPosition != 0) {
                    postSnapToPosition(savedPosition);
                    Log.i(TAG, " onAttachedToWindow current position = " + savedPosition);
                }
            }
        }, 5);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        savedPosition = getCurrentPosition();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Any exception from the child lookup or the listener is printed and swallowed, so layout
        // always completes.
        try {
            View view = this.getChildAt(0);
            lastCenterChild = view;
            if (scrollChangeListener != null) {
                scrollChangeListener.onChange(view, getChildPosition(view));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrolled(int deltaX, int deltaY) {
        final View centerChild = this.getChildAt(0);
        if (scrollChangeListener != null && centerChild != null && centerChild != lastCenterChild) {
            lastCenterChild = centerChild;
            scrollChangeListener.onChange(centerChild, getChildPosition(centerChild));
        }
    }

    /**
     * Jumps immediately, then after the delay asks the base class to snap; postSnapToPosition uses
     * position only to choose child 0 or child 1, so the final offset comes from snapToView.
     */
    public void scroll(final int position) {
        super.scrollToPosition(position);
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                postSnapToPosition(position);
            }
        }, 10);
    }

    /**
     * -1 is ignored because it is the value getCurrentPosition returns when there is no layout
     * manager. from is only written to the log.
     */
    public void scrollToPosition(final int position, String from){
        Log.i(TAG, " scroll to position =" + position + ";\tfrom=" + from);
        if(position == -1) return;
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                scroll(position);
            }
         });
    }

    @Override
    public void setFlingPercentage(double flingPercentage) {
        super.setFlingPercentage(flingPercentage);
    }

    public void setOnItemScrollChangeListener(OnItemScrollChangeListener changeListener) {
        this.scrollChangeListener = changeListener;
    }

    public interface OnItemScrollChangeListener {
        void onChange(View view, int position);
    }

    /** Told when the list has been scrolled to its end (the paper plane inbox loads its next page). */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Each call adds another listener and none are removed. It fires on every downward scroll step
     * once the list cannot scroll further down, so onLoadMore can run several times near the end.
     */
    public void setLoadMoreListener(final OnLoadMoreListener listener) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    listener.onLoadMore();
                }
            }
        });
    }
}
