package com.quaronia.main.views.shimmerviews;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.Shimmer;

/**
 * The tag views' shimmer container: Facebook's ShimmerFrameLayout with the animation calls the tag
 * views use (start/stop/reset animation, setup of a shimmer that waits to be started).
 */
public class ShimmerFrameLayout extends com.facebook.shimmer.ShimmerFrameLayout {

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Installs a light sweep that runs only once started. */
    public void setupShimmer() {
        setShimmer(new Shimmer.AlphaHighlightBuilder().setAutoStart(false).build());
    }

    public void startShimmerAnimation() {
        startShimmer();
    }

    public void stopShimmerAnimation() {
        stopShimmer();
    }

    /** Back to the idle state; a later start begins the sweep from its start. */
    public void resetShimmerAnimation() {
        stopShimmer();
    }

    public boolean isAnimationStarted() {
        return isShimmerStarted();
    }
}
