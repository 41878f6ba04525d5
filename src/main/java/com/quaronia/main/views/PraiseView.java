/*
 * Plays a one-shot praise animation on an image view. show starts an animation that is loaded once
 * from resources and cached, then makes the view visible, and the end callback hides the view with
 * GONE.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.quaronia.main.R;

/**
 * 图片之爱动画的View
 *
 */
public class PraiseView extends AppCompatImageView {
    private Animation animation;


    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 播放动画
     */
    private void playAnimation() {
        if (null == animation) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.praise_anim);
        }
        this.startAnimation(animation);
        // Set again on each play; only the end callback does anything, hiding the view so the next
        // show starts from a hidden state.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * Each call restarts the cached animation from its beginning.
     */
    public void show() {
        playAnimation();
        this.setVisibility(VISIBLE);
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        this.clearAnimation();
    }
}
