/*
 * Shows, hides and animates Android views, and sets selection and text color on many views at
 * once. Animated calls build an alpha fade in fadeVisibility or take a given Animation, and pass
 * it to setVisibilityWithAnimation. That method skips views already in the target state and
 * otherwise attaches a VisibilityListener. The listener applies the final GONE, INVISIBLE or
 * VISIBLE state through setGoneFlag or setInvisibleFlag when the animation ends. In every animated
 * method, a true isVisible/isVisble flag means the view ends hidden, and false means it ends
 * VISIBLE.
 */
package com.quaronia.main.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ViewVisibilityUtils {
    ViewVisibilityUtils() {
    }

    public static void animateVisibility(View view, boolean isGone, boolean isVisible) {
        // Uses a fixed 500 ms duration.
        fadeVisibility(view, isGone, isVisible, 500);
    }

    public static void fadeVisibility(View view, boolean isGone, boolean isVisible, long aiminateTime) {
        // isVisible true fades from opaque to transparent, matching the hidden end state; false
        // fades in from transparent.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        if (!isVisible) {
            anim = new AlphaAnimation(0.0f, 1.0f);
        }
        anim.setDuration(aiminateTime);

        ViewVisibilityUtils.setVisibilityWithAnimation(view, isGone, isVisible, anim);
    }

    public static void setVisibilityWithAnimation(View view, boolean isGone, boolean isVisble, Animation animation) {
        //如果动画会产生递归调用，是对visibility值的判断出了问题
        if (isGone) {
            // Trace: with isGone true, isVisble true and the view already GONE, this returns
            // without animating. isGone false with the view already INVISIBLE does the same.
            if (isVisble && View.GONE == view.getVisibility()) {
                return;
            }
        } else {
            if (isVisble && View.INVISIBLE == view.getVisibility()) {
                return;
            }
        }

        // A request to end VISIBLE on a view that is already VISIBLE is dropped here.
        if (!isVisble && view.getVisibility() == View.VISIBLE) {
            return;
        }

        // An Animation holds one listener, so this replaces any listener already set on a
        // passed-in animation.
        animation.setAnimationListener(new VisibilityListener(view, isGone, isVisble));

        view.startAnimation(animation);
    }

    private static class VisibilityListener implements Animation.AnimationListener {
        private final View view;
        private final boolean gone;
        private final boolean show;

        public VisibilityListener(View view, boolean isGone, boolean isVisible) {
            this.view = view;
            this.gone = isGone;
            this.show = isVisible;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // gone picks which setter applies, and show is passed as its hide flag, so true ends
            // GONE or INVISIBLE and false ends VISIBLE.
            if (this.gone) {
                setGoneFlag(this.view, this.show);
            } else {
                setInvisibleFlag(this.view, this.show);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public static void setGone(View view) {
        ViewVisibilityUtils.setGoneFlag(view, true);
    }

    public static void setGoneFlag(View view, boolean isGone) {
        if (isGone) {
            // setVisibility is called only when the state changes. Passing false turns both GONE
            // and INVISIBLE views VISIBLE.
            if (View.GONE != view.getVisibility()) {
                view.setVisibility(View.GONE);
            }
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setGoneAll(View... views) {
        for (View v : views) {
            ViewVisibilityUtils.setGoneFlag(v, true);
        }
    }

    public static void animateGone(View view, boolean isVisble) {
        ViewVisibilityUtils.animateVisibility(view, true, isVisble);
    }

    public static void animateGoneWithDuration(View view, boolean isVisble, long duration) {
        ViewVisibilityUtils.fadeVisibility(view, true, isVisble, duration);
    }

    public static boolean isGone(View view) {
        return view.getVisibility() == View.GONE;
    }

    public static void animateGoneWith(View view, boolean isVisble, Animation animation) {
        ViewVisibilityUtils.setVisibilityWithAnimation(view, true, isVisble, animation);
    }

    public static void setInvisible(View view) {
        ViewVisibilityUtils.setInvisibleFlag(view, true);
    }

    /**
     * Same pattern as setGoneFlag, with INVISIBLE as the hidden state.
     */
    public static void setInvisibleFlag(View view, boolean isInvisible) {
        if (isInvisible) {
            if (View.INVISIBLE != view.getVisibility()) {
                view.setVisibility(View.INVISIBLE);
            }
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setInvisibleAll(View... views) {
        for (View v : views) {
            ViewVisibilityUtils.setInvisibleFlag(v, true);
        }
    }

    public static void animateInvisible(View view, boolean isVisible) {
        ViewVisibilityUtils.animateVisibility(view, false, isVisible);
    }

    public static void animateInvisibleWithDuration(View view, boolean isVisble, long duration) {
        ViewVisibilityUtils.fadeVisibility(view, false, isVisble, duration);
    }

    public static boolean isInvisible(View view) {
        return view.getVisibility() == View.INVISIBLE;
    }

    public static void animateInvisibleWith(View view, boolean isVisble, Animation animation) {
        ViewVisibilityUtils.setVisibilityWithAnimation(view, false, isVisble, animation);
    }

    public static void setSelected(View view, boolean isSlect) {
        view.setSelected(isSlect);
    }

    public static void setSelectedAll(boolean select, View... views) {
        for (View v : views) {
            ViewVisibilityUtils.setSelected(v, select);
        }
    }

    public static void setTextColorRes(Context ctx, int colorRes, TextView tv) {
        // ContextCompat.getColor resolves the resource id to a color int; an unknown id throws
        // Resources.NotFoundException.
        tv.setTextColor(ContextCompat.getColor(ctx, colorRes));
    }

    public static void setTextColorAll(Context ctx, int colorRes, TextView... tvs) {
        for (TextView tv : tvs) {
            setTextColorRes(ctx, colorRes, tv);
        }
    }

    public static void setVisible(View view) {
        // Goes through setGoneFlag(false), so a GONE or INVISIBLE view becomes VISIBLE.
        ViewVisibilityUtils.setGoneFlag(view, false);
    }

    public static void setVisibleAll(View... views) {
        for (View v : views) {
            ViewVisibilityUtils.setGoneFlag(v, false);
        }
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Clears selection on every given view, the same as setSelectedAll(false, ...).
     */
    public static void setUnselectedAll(View... views) {
        for (View v : views) {
            ViewVisibilityUtils.setSelected(v, false);
        }
    }
}
