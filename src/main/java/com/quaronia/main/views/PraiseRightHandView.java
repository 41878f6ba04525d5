/*
 * Shows a hand-shaped double-tap praise animation on a text view. show resets alpha to 0.9 and
 * scale to 1, makes the view visible, and plays an animation that is loaded once from resources
 * and then cached. Progress goes to an optional TaskListener: the animation's start, end and
 * repeat callbacks call onStart, onPauseChanged and onFinish. The view hides itself both from the
 * end callback and from a delayed task, so show must be called again for each play.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;

import app.callback.TaskListener;
import com.quaronia.main.R;
import com.quaronia.utils.Worker;

/**
 * 双击点赞时，手形动画的View
 *
 */
public class PraiseRightHandView extends AppCompatTextView {

    /**
     * Flag given to show and passed back to the listener through onPauseChanged when the animation
     * ends.
     */
    private boolean doubleClick = false;
    private Animation animation;
    private TaskListener doubleClickListener;


    public PraiseRightHandView(Context context) {
        super(context);
    }

    public PraiseRightHandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseRightHandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 播放动画
     */
    private void playAnimation() {
        if (null == animation) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.praise_right_hand_anim);
        }
        // The listener is set on the cached animation on every play and replaces the one from the
        // previous call.
        this.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (doubleClickListener != null) {
                    doubleClickListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        clearAnimation();
                        setVisibility(View.GONE);
                    }
                });
                if (doubleClickListener != null) {
                    doubleClickListener.onPauseChanged(doubleClick);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (doubleClickListener != null) {
                    doubleClickListener.onFinish();
                }
            }
        });
        // Hides the view again once the animation's duration plus 150 has passed, without
        // depending on the end callback; for example, a duration of 600 schedules this task at
        // 750.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                clearAnimation();
                setVisibility(View.GONE);
            }
        }, (int) (animation.getDuration() + 150));
    }

    public void show(boolean isdoubleClick) {
        this.doubleClick = isdoubleClick;
        setAlpha(0.9f);
        setScaleX(1f);
        setScaleY(1f);
        this.setVisibility(VISIBLE);
        this.playAnimation();
    }


    public void showNormal() {
        show(false);
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        this.clearAnimation();
    }

    public void setDoubleClickAnimListener(TaskListener doubleClickAnimListener) {
        this.doubleClickListener = doubleClickAnimListener;
    }
}
