/*
 * Keeps a chat list scrolled to its newest item when the view's bottom edge moves up. Each layout
 * pass records the largest bottom seen so far and the bottom from the previous pass. When the new
 * bottom is below that maximum and differs from the last one, a scroll to the final adapter
 * position is posted to the view's handler. A LinearLayoutManager and an adapter must be set
 * before the first layout.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatRecyclerView extends RecyclerView {
    /**
     * laidOut marks that the first pass has run, maxBottom holds the largest bottom coordinate
     * seen, and lastBottom holds the bottom from the previous pass.
     */
    private boolean laidOut = false;
    private boolean pendingScroll = false;
    private int maxBottom = 0;
    private int lastBottom = 0;

    public ChatRecyclerView(Context context) {
        super(context);
    }

    public ChatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Read before super.onLayout so it reflects the positions from before this pass; the cast
        // fails unless the layout manager is a LinearLayoutManager.
        int lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

        super.onLayout(changed, left, top, right, bottom);

        if (!laidOut) {
            laidOut = true;
            maxBottom = bottom;
        } else {
            maxBottom = maxBottom < bottom ? bottom : maxBottom;
        }

        // Example: maxBottom 1800, lastBottom 1800, bottom 1100 posts a scroll; a further pass at
        // 1100 equals lastBottom and posts nothing more.
        if (laidOut && maxBottom > bottom && bottom != lastBottom) {
            pendingScroll = true;
            if (lastVisiblePosition <= getAdapter().getItemCount() - 1) {
                // to scroll to the bottom dynamically
                getHandler().postDelayed(scrollToBottomTask, 1);
            }
        }

        // pendingScroll is cleared once the bottom is back at the recorded maximum.
        if (laidOut && pendingScroll && maxBottom == bottom) {
            pendingScroll = false;
        }

        lastBottom = bottom;
    }

    /**
     * Runs on the handler after the layout pass and targets itemCount - 1, the last adapter
     * position.
     */
    private Runnable scrollToBottomTask = new Runnable() {
        @Override
        public void run() {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    };
}
