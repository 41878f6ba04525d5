package com.quaronia.main.live.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.RemoteDraweeView;

/**
 * The entrance of an FM (audio) live in the feed (layout_fm_entrance): the live's picture as a
 * round disc that turns while the entrance is active.
 */
public class FMEntranceView extends FrameLayout {
    private static final long TURN_DURATION_MS = 8000;

    private RemoteDraweeView discView;
    private ObjectAnimator turnAnimator;

    public FMEntranceView(Context context) {
        super(context);
        init(context);
    }

    public FMEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FMEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        discView = new RemoteDraweeView(context);
        discView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        addView(discView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the live's picture; an empty one leaves the disc as it was. */
    public void setData(String pic) {
        if (!TextUtils.isEmpty(pic)) {
            discView.setUri(pic);
        }
    }

    /** Starts turning the disc (the live is on screen and playing). */
    public void activate() {
        if (turnAnimator == null) {
            turnAnimator = ObjectAnimator.ofFloat(discView, "rotation", 0f, 360f);
            turnAnimator.setDuration(TURN_DURATION_MS);
            turnAnimator.setInterpolator(new LinearInterpolator());
            turnAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (!turnAnimator.isStarted()) {
            turnAnimator.start();
        }
    }

    /** Stops the disc where it is. */
    public void deactivate() {
        if (turnAnimator != null) {
            turnAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        deactivate();
        super.onDetachedFromWindow();
    }
}
