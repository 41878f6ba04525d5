/*
 * Holds at most one ScrollListener, which each setOnScrollListener call replaces. onScrollChanged
 * calls it with the new and old offsets.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical ScrollView that reports every scroll change to a listener; the vertical counterpart of
 * NHScrollView.
 */
public class NScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public NScrollView(Context context) {
        super(context);
    }

    public NScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base handling runs first, so the listener is called after it, and not at all while
        // none is set.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldX, oldY);
        }
    }

    public void setOnScrollListener(ScrollListener listener) {
        // Passing null stops the callbacks.
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        void onScrolled(ScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
