/*
 * Applies the same bottom-tracking layout logic to a ListView: it records the largest bottom seen
 * and the previous bottom on each layout pass. When the bottom moves above the maximum to a new
 * value, selecting the last row is posted to the handler, which brings the list to its end.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NiceChatListview extends ListView {

    /**
     * laidOut marks the first pass, maxBottom is the largest bottom seen, and lastBottom is the
     * previous pass's bottom.
     */
    private boolean laidOut = false;
    private boolean pendingScroll = false;
    private int maxBottom = 0;
    private int lastBottom = 0;

    public NiceChatListview(Context context) {
        super(context);
    }

    public NiceChatListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceChatListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Taken before super.onLayout, so it reflects the rows visible before this pass.
        int lastVisiblePosition = getLastVisiblePosition();

        super.onLayout(changed, left, top, right, bottom);

        if(!laidOut) {
            laidOut = true;
            maxBottom = bottom;
        } else {
            maxBottom = maxBottom < bottom ? bottom : maxBottom;
        }

        // Example: maxBottom 1600, lastBottom 1600, bottom 900 posts the task; a repeat pass at
        // 900 matches lastBottom and is skipped.
        if (laidOut && maxBottom > bottom && bottom != lastBottom) {
            pendingScroll = true;

            if(lastVisiblePosition <= getCount() - 1) {
                // to scroll to the bottom dynamically
                getHandler().postDelayed(scrollToBottomTask, 1);
            }
        }

        if (laidOut && pendingScroll && maxBottom == bottom) {
            pendingScroll = false;
        }

        lastBottom = bottom;
    }

    private Runnable scrollToBottomTask = new Runnable() {
        @Override
        public void run() {
            // getCount() - 1 is the last row; setSelection moves the list to show it.
            setSelection(getCount() - 1);
        }
    };
}
