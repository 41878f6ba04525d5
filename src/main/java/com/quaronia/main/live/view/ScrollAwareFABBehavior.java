/*
 * Hides a FloatingActionButton with a slide-down animation when nested content scrolls down and
 * shows it with a slide-up when content scrolls back. CoordinatorLayout drives it through
 * onStartNestedScroll and onNestedScroll. A shared isAnimating flag keeps a new animation from
 * starting while one runs, and visibility decides which direction is allowed.
 */
package com.quaronia.main.live.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    /**
     * Length in milliseconds of both the hide and show slides.
     */
    private static final long ANIMATION_DURATION = 200;

    /**
     * Set when an animation starts and cleared when it ends or is cancelled. While set, scroll
     * events cannot start a new hide or show.
     */
    private boolean isAnimating = false;

    /**
     * The (Context, AttributeSet) signature lets CoordinatorLayout create the behavior when it is
     * declared in XML. The arguments are not used.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int axes) {
        // Vertical nested scrolls are always accepted so onNestedScroll receives them. Other axes
        // defer to the default behavior.
        boolean result = axes == ViewCompat.SCROLL_AXIS_VERTICAL;
        if (!result) {
            result = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
        }
        return result;
    }

    private void hide(View view) {
        if (!isAnimating && view.getVisibility() == View.VISIBLE) {
            ViewAnimator.with(AnimationType.SLIDEDOWNHIDE).duration(ANIMATION_DURATION)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            isAnimating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            isAnimating = false;
                            // INVISIBLE rather than GONE keeps the button's space. It also makes
                            // onNestedScroll treat the button as hidden, so a later upward scroll
                            // shows it again.
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            // Cancel goes through the end path so isAnimating is cleared and the
                            // button still ends up hidden.
                            onAnimationEnd(animator);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).playOn(view);
        }
    }

    private void show(View view) {
        if (!isAnimating && view.getVisibility() != View.VISIBLE) {
            ViewAnimator.with(AnimationType.SLIDEUPSHOW).duration(ANIMATION_DURATION)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // Made visible at the start so the slide-up is seen rather than
                            // popping in at the end.
                            view.setVisibility(View.VISIBLE);
                            isAnimating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            isAnimating = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            onAnimationEnd(animator);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).playOn(view);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Positive dyConsumed means content scrolled toward its end, so the button hides. Negative
        // means scrolling back, so it shows. Zero changes nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            this.hide(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            this.show(child);
        }
    }

    @Override
    public boolean getInsetDodgeRect(@NonNull CoordinatorLayout parent, @NonNull FloatingActionButton child,
                                     @NonNull Rect rect) {
        super.getInsetDodgeRect(parent, child, rect);
        // Returning false means the computed dodge rect is not applied
        return false;
    }

    /**
     * Holds either a mode (MODE_NONE or MODE_SCROLL) or a RecyclerView position and offset. mode
     * stays -1 when the second constructor is used.
     */
    public static class ScrollInfo {
        public static final int MODE_NONE = 0;
        public static final int MODE_SCROLL = 1;

        public int mode = -1;
        public RecyclerView recyclerView;
        public int position;
        public int offset;

        public ScrollInfo(int mode) {
            this.mode = mode;
        }

        public ScrollInfo(RecyclerView recyclerView, int position, int offset) {
            this.recyclerView = recyclerView;
            this.position = position;
            this.offset = offset;
        }

    }
}
