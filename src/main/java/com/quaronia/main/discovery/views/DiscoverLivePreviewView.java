/*
 * Shows a live-stream preview image with two pulsing rings around it. setData loads the picture
 * URL and hides the badge. startPulseAnimation builds one AnimatorSet that scales and fades both
 * rings forever, with the outer ring delayed. The set is started again on window attach and
 * cancelled on detach, so it only runs while the view is on screen. The view fields are filled by
 * DiscoverLivePreviewView_, which also calls startPulseAnimation.
 */
package com.quaronia.main.discovery.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.discovery.data.DiscoverLive;
import com.quaronia.common.image.SquareDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DiscoverListener;

/**
 * Live直播预览
 */
public class DiscoverLivePreviewView extends RelativeLayout {

    protected SquareDraweeView image;

    protected TextView badge;

    protected ImageView innerRing, outerRing;
    public DiscoverLive liveData;

    /**
     * Rebuilt by each startPulseAnimation call; both stay null until then, so attach and detach do
     * nothing before it.
     */
    private List<Animator> animators;
    private AnimatorSet animatorSet;

    public void setData(Object data) {
        // The argument must be a DiscoverLive, or the cast throws ClassCastException.
        this.setData((DiscoverLive) data);
    }

    public DiscoverLivePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setData(DiscoverLive data) {
        try {
            liveData = data;
            // Null data clears liveData but leaves the previous image and badge as they were. Any
            // exception, for example from an unbound image view, is printed and swallowed.
            if (liveData != null) {
                image.setUri(Uri.parse(liveData.picUrl));
                badge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void startPulseAnimation() {
        animators = new ArrayList<Animator>();
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());
        // Each ring grows from 1 to 1.3 in both axes while fading from 0.8 to 0 over 1500 ms, then
        // restarts.
        ObjectAnimator rMax = ObjectAnimator.ofFloat(innerRing, "ScaleX", 1f, 1.30f).setDuration(1500);
        rMax.setRepeatCount(Animation.INFINITE);
        rMax.setRepeatMode(Animation.RESTART);
        animators.add(rMax);

        ObjectAnimator rMax1 = ObjectAnimator.ofFloat(innerRing, "ScaleY", 1f, 1.30f).setDuration(1500);
        rMax1.setRepeatCount(Animation.INFINITE);
        rMax1.setRepeatMode(Animation.RESTART);
        animators.add(rMax1);

        ObjectAnimator rMin = ObjectAnimator.ofFloat(innerRing, "Alpha", .8f, 0).setDuration(1500);
        rMin.setRepeatCount(Animation.INFINITE);
        rMin.setRepeatMode(Animation.RESTART);
        animators.add(rMin);

        //最外侧光圈跳动
        ObjectAnimator rMax2 = ObjectAnimator.ofFloat(outerRing, "ScaleX", 1f, 1.30f).setDuration(1500);
        rMax2.setRepeatCount(Animation.INFINITE);
        rMax2.setRepeatMode(Animation.RESTART);
        // The outer ring starts 900 ms after the inner one, so the two pulses are offset rather
        // than in step.
        rMax2.setStartDelay(900);
        animators.add(rMax2);

        ObjectAnimator rMax3 = ObjectAnimator.ofFloat(outerRing, "ScaleY", 1f, 1.30f).setDuration(1500);
        rMax3.setRepeatCount(Animation.INFINITE);
        rMax3.setRepeatMode(Animation.RESTART);
        rMax3.setStartDelay(900);
        animators.add(rMax3);

        ObjectAnimator rMin2 = ObjectAnimator.ofFloat(outerRing, "Alpha", .8f, 0).setDuration(1500);
        rMin2.setRepeatCount(Animation.INFINITE);
        rMin2.setRepeatMode(Animation.RESTART);
        rMin2.setStartDelay(900);
        animators.add(rMin2);


        // All six animators run in one set, so starting or cancelling the set controls both rings
        // together.
        animatorSet.playTogether(animators);
        animatorSet.start();
        image.setWebPEnabled(true);
    }

    public void setListener(DiscoverListener listener) {
        new WeakReference<>(listener);
    }

    public void setPosition(int position) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The set is restarted on each attach, so a view recycled back onto the screen resumes
        // pulsing.
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the infinite animators while the view is off screen.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
