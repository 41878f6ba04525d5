/*
 * Wraps a RecyclerView adapter so that each item view plays an exit animation after it is bound.
 * The view shrinks from full size to a scale factor, fades from half opacity to none, and slides
 * right by the width of the layout manager. onBindViewHolder lets the superclass bind the holder,
 * then calls animateView with the item view, its position and the stored listener. getAnimators
 * overrides the superclass hook that builds these animators.
 */
package com.quaronia.main.photoeditor.AnimatorRecyclerView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * My Scale-out animator.
 * <p/>
 * <p/>
 * 从左到右展开隐藏效果动画
 * </p>
 *
 */
public class ScaleOutAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {
    private static final String SCALE_X = "scaleX";
    private static final String SCALE_Y = "scaleY";
    /**
     * Used by the three-argument constructor. At 0.6, a 100 px wide item ends 60 px wide.
     */
    private static final float DEFAULT_SCALE_FROM = .6f;
    private final float mScaleFrom;

    public ScaleOutAnimatorAdapter(@NonNull RecyclerView.Adapter<T> adapter, RecyclerView view, Animator.AnimatorListener listener) {
        this(adapter, view, listener, DEFAULT_SCALE_FROM);
    }

    public ScaleOutAnimatorAdapter(@NonNull RecyclerView.Adapter<T> adapter, RecyclerView view, Animator.AnimatorListener listener, float scaleFrom) {
        super(adapter, view, listener);
        mScaleFrom = scaleFrom;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        super.onBindViewHolder(holder, position);
        animateView(holder.itemView, position, animatorListener);
    }
    @Override
    @NonNull
    public Animator[] getAnimators(@NonNull View view) {
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, SCALE_X, 1, mScaleFrom);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, SCALE_Y, 1, mScaleFrom);
        // Opacity starts at 0.5, not 1, so the view drops to half opacity as soon as the animation
        // begins.
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.5f, 0.0f);
        // Ends one full list width to the right, for example 1080 px on a 1080 px list.
        // getLayoutManager() must not be null when this runs.
        final ObjectAnimator animationAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, mRecyclerView.getLayoutManager().getWidth());
        return new ObjectAnimator[] {scaleX, scaleY, animationAnimator, alphaAnimator };
    }
}
