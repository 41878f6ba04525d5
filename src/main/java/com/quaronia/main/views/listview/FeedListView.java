/*
 * Extends ListView with a footer that shows loading progress until setNoMoreContent is called.
 * After that call the footer collapses to one pixel and becomes a pull-up stretch area. Scroll
 * events go through a Universal Image Loader PauseOnScrollListener that forwards to an internal
 * FeedScrollListener; a listener the caller sets is only stored and exposed through
 * getUserScrollListener. In no-more-content mode, onTouchEvent resizes the footer as the finger
 * drags up past the last row. On release a Scroller animates the footer back to one pixel, and
 * computeScroll applies each step.
 */
package com.quaronia.main.views.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.quaronia.main.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import unnamed.AppLogger;
import unnamed.ErrorReporter;
import unnamed.FeedScrollListener;

public class FeedListView extends ListView {
    /**
     * Raw Y where the current gesture started. -1 means no touch has been seen in no-more-content
     * mode, so onTouchEvent takes the first event's position instead.
     */
    private float downY = -1;
    private int totalCount = 0;
    private Scroller scroller;
    private View footerView;
    /**
     * Footer's measured height, cached the first time setNoMoreContent runs; 0 means not yet
     * recorded.
     */
    private int footerHeight = 0;
    private boolean noMoreContent = false;
    private AbsListView.OnScrollListener innerScrollListener = new FeedScrollListener(this);
    private AbsListView.OnScrollListener userScrollListener;


    /**
     * Returns the listener the caller passed to setOnScrollListener, or null if none was set.
     */
    public static AbsListView.OnScrollListener getUserScrollListener(FeedListView view) {
        return view.userScrollListener;
    }

    public FeedListView(Context context) {
        super(context);
        initView(context);
    }


    public FeedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
        footerView = View.inflate(context, R.layout.listview_feed_footer, null);
        addFooterView(footerView);

        // Calls super directly because this class's setOnScrollListener only stores the caller's
        // listener. The wrapper pauses image loading during flings but not during slow scrolls,
        // and passes every event on to innerScrollListener.
        super.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, innerScrollListener));
    }

    /**
     * Acts only once; later calls do nothing. It hides the progress bar and the no-more text and
     * shrinks the footer to 1 px, leaving the footer as the stretch target for onTouchEvent.
     */
    public void setNoMoreContent() {
        if (!noMoreContent) {
            ProgressBar progressbar = (ProgressBar) footerView.findViewById(R.id.loading_process_dialog_progressbar);
            TextView no_more_tv = (TextView) footerView.findViewById(R.id.no_more_tv);
            progressbar.setVisibility(View.GONE);
            no_more_tv.setVisibility(View.GONE);
            if (footerHeight <= 0)
                footerHeight = footerView.getMeasuredHeight();
            setFooterHeight(1);
            noMoreContent = true;
        }
    }


    @Override
    protected void layoutChildren() {
        // Any exception from layout is caught, printed and reported with a fixed message, so the
        // list survives a failed layout pass.
        try {
            super.layoutChildren();
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.report(new Exception("mItemCount != mAdapter.getCount()  exception"));
        }
    }

    // The list keeps its own wrapped listener; the caller's one is only stored here.
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!noMoreContent)
            return super.onTouchEvent(ev);
        else {
            // getCount includes the footer, so totalCount - 1 is the footer's own position.
            totalCount = getCount();
            if (downY == -1)
                downY = ev.getRawY();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downY = ev.getRawY();
                scroller.forceFinished(true);
            }
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                // The drag distance is halved for resistance. Moving the finger up 120 px gives dy
                // = -120 and toY = -60, so the footer grows to 60 px.
                float dy = ev.getRawY() - downY;
                float toY = 0.5f * dy;

                AbsListView.LayoutParams footer = (AbsListView.LayoutParams) footerView.getLayoutParams();
                if (footer == null)
                    return super.onTouchEvent(ev);

                // Stretching starts only when the footer row is visible and the drag is upward.
                // Once the footer is taller than 1 px it keeps following the finger, and dragging
                // back down is clamped at 1 px.
                if ((getLastVisiblePosition() == totalCount - 1 && toY < 0) || footer.height > 1) {
                    setFooterHeight(Math.max(1, (int) -toY));
                    invalidate();
                }
            }

            if (ev.getAction() == MotionEvent.ACTION_UP) {
                invalidate();
                // Animates from the footer's current measured height down to 1 px over 300 ms;
                // from 60 px the delta is -59. computeScroll applies each frame.
                scroller.startScroll(0, footerView.getMeasuredHeight(), 0, (1 - footerView.getMeasuredHeight()), 300);

                invalidate();
            }
            // The event is always passed on, so normal list scrolling continues alongside the
            // stretch.
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        // Runs during drawing. While the scroller is active it sets the footer to the interpolated
        // height and schedules another frame. It stops when the animation ends or when ACTION_DOWN
        // force-finishes it.
        if (scroller.computeScrollOffset()) {
            int curY = scroller.getCurrY();
            setFooterHeight(curY);
            postInvalidate();
        }
    }

    /**
     * Does nothing while the footer has no layout params.
     */
    private void setFooterHeight(int height) {
        AbsListView.LayoutParams footerParams = (AbsListView.LayoutParams) footerView.getLayoutParams();
        if (footerParams != null) {
            footerParams.height = height;
            footerView.setLayoutParams(footerParams);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // An IndexOutOfBoundsException while drawing children is logged, and that frame's child
        // drawing is abandoned instead of crashing.
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            AppLogger.log(e);
        }
    }
}
