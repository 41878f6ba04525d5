/*
 * A HorizontalScrollView that forwards each scroll position change to one optional ScrollListener,
 * passing itself along with the new and old offsets.
 */
package com.quaronia.main.editor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class NHScrollView extends HorizontalScrollView {

    private ScrollListener scrollListener;

    public NHScrollView(Context context) {
        super(context);
    }

    public NHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NHScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // super runs first so the parent's scroll handling is done before the listener is
        // notified; with no listener set, nothing extra happens.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldX, oldY);
        }
    }

    /**
     * Only one listener is held: setting another replaces it, and null stops notifications.
     */
    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Offsets are the x and y scroll origins in pixels, as onScrollChanged reports them.
     */
    public interface ScrollListener {
        public void onScrolled(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
