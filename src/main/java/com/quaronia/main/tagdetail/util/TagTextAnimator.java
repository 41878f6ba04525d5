/*
 * Slides a brand tag label image horizontally in an endless loop. showText cancels any running
 * animation, computes the slide distance from the measured text width, and starts an AnimatorSet
 * holding one translationX animator that begins at a fixed offset. VisibilityListener shows the
 * view when each pass starts and hides it when the pass ends or is cancelled.
 * ReplayAnimatorListener restarts the set through a Handler after each end, so the loop runs until
 * cancel detaches the listeners. Call a show method to start and cancel when the view goes away.
 */
package com.quaronia.main.tagdetail.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;

/**
 * 品牌标签文字 左右循环移动 动画类
 */
public class TagTextAnimator {

    private static final int ANIMATION_DURATION = 1600;
    /**
     * This field is static, so every instance shares it. The first constructor sets it once to
     * minus ScreenUtils.dp2px(12); if that gives 36, the start offset is -36. A value of 0 stands
     * for "not yet set".
     */
    private static float startTranslation = 0f;
    private WeakReference<Context> contextRef;
    private ImageView targetView;
    private ObjectAnimator translationAnimator;
    private AnimatorSet animatorSet;

    public TagTextAnimator(Context context, ImageView targetV) {
        contextRef = new WeakReference<>(context);
        targetView = targetV;
        if (startTranslation == 0f) {
            startTranslation = -ScreenUtils.dp2px(12.0f);
        }
    }

    /**
     * 调整视图高度
     */
    private void adjustHeight(int textSize) {
        // Resizes only when the parent is a RelativeLayout, because the layout params are cast to
        // RelativeLayout.LayoutParams. The view's height becomes the height ScreenUtils reports
        // for this text size.
        if (targetView.getParent() instanceof RelativeLayout) {
            Context context = contextRef.get();
            int realHeight = ScreenUtils.getTextHeight(textSize);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
            params.height = realHeight;
            targetView.setLayoutParams(params);
        }
    }

    private void startAnimation(int endTranslation) {
        // The set and the animator are created lazily and then reused. showText always calls
        // cancel first, which nulls both, so every showText gets a new animator carrying the new
        // end offset.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.addListener(new ReplayAnimatorListener(animatorSet));
        }
        if (translationAnimator == null) {
            translationAnimator = ObjectAnimator.ofFloat(targetView, "translationX", startTranslation, endTranslation)
                    .setDuration(ANIMATION_DURATION);
            translationAnimator.addListener(new VisibilityListener(targetView));
        }

        // play adds the animator to the set. start then runs it from startTranslation to the end
        // offset over 1600 ms.
        animatorSet.play(translationAnimator);
        animatorSet.start();
    }

    public void cancel() {
        try {
            if (translationAnimator != null) {
                if (translationAnimator.isRunning() || translationAnimator.isStarted()) {
                    // Ending, rather than cancelling, moves the animator to its end state and
                    // fires onAnimationEnd while the listeners are still attached.
                    // VisibilityListener therefore posts its hide before removeAllListeners
                    // detaches it.
                    translationAnimator.end();
                }
                translationAnimator.removeAllListeners();
                translationAnimator = null;
            }

            if (animatorSet != null) {
                if (animatorSet.isStarted() || animatorSet.isRunning()) {
                    animatorSet.end();
                }
                animatorSet.removeAllListeners();
                animatorSet = null;
            }
        } catch (Exception e) {
            // Errors during teardown are printed and ignored, so cancel does not pass an Exception
            // to its caller.
            e.printStackTrace();
        }
    }

    public void showText(String tag, int textSize, int offsetDpVal) {
        cancel();
        // Example: text measuring 100 px, an offset of 0 and a 12 dp step of 36 px give
        // endTranslation 100 - 36 = 64. The animation then runs from -36 to 64 >> 1 = 32. For a
        // negative value, the shift halves it rounding toward negative infinity.
        int textWidth = ScreenUtils.getTextWidth(tag, textSize) + ScreenUtils.dp2px(offsetDpVal);
        int endTranslation = textWidth - ScreenUtils.dp2px(12.0f);
        startAnimation(endTranslation >> 1);
    }


    /**
     * 更新布局 并开启动画
     */
    public void updateLayoutAndShow(String tag, int textSize) {
        // The height is set before the animation starts, so the first pass already runs at the new
        // size.
        adjustHeight(textSize);
        showText(tag, textSize, 0);
    }

    public void show(String tag, int textSize) {
        showText(tag, textSize, 0);
    }

    private static class ReplayAnimatorListener implements Animator.AnimatorListener {
        private WeakReference<AnimatorSet> setRef;

        ReplayAnimatorListener(AnimatorSet set) {
            setRef = new WeakReference<>(set);
        }

        /**
         * The no-argument Handler binds to the Looper of the thread that creates this listener,
         * which is the thread that first calls startAnimation. Restarts run on that thread, after
         * the end callback has returned instead of from inside it.
         */
        private Handler replayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            // The set is held weakly, so once it has been collected the restart is
                            // skipped and the loop stops.
                            if (setRef != null && setRef.get() != null) {
                                AnimatorSet set = setRef.get();
                                if (set != null) {
                                    set.start();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Sends what code 1, the only code handleMessage acts on.
            replayHandler.obtainMessage(1).sendToTarget();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    private static class VisibilityListener implements Animator.AnimatorListener {
        private WeakReference<ImageView> viewRef;

        public VisibilityListener(ImageView view) {
            viewRef = new WeakReference<>(view);
        }

        private Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                if (viewRef.get() != null) {
                    viewRef.get().setVisibility(View.VISIBLE);
                }
            }
        };

        private Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                if (viewRef.get() != null) {
                    viewRef.get().setVisibility(View.GONE);
                }
            }
        };

        @Override
        public void onAnimationStart(Animator animation) {
            // Visibility changes are posted through Worker.postMain instead of being applied
            // inside the callback. The view is held weakly and skipped once it has been collected.
            Worker.postMain(showRunnable);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Worker.postMain(hideRunnable);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // A cancelled pass hides the view the same way a finished pass does.
            Worker.postMain(hideRunnable);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
