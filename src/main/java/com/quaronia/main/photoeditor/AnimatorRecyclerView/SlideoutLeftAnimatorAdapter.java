/*
 * Wraps a RecyclerView adapter so that each bound item view slides out to the left while partly
 * fading. onBindViewHolder lets the superclass bind the holder, then calls animateView with the
 * item view, its position and the listener. The animators come from getAnimators.
 */
package com.quaronia.main.photoeditor.AnimatorRecyclerView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * My Anim adapetr class.
 * <p/>
 * <p/>
 * 左侧划出效果动画
 * </p>
 *
 */
public class SlideoutLeftAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {
    private static final String TRANSLATION_X = "translationX";

    public SlideoutLeftAnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView view, Animator.AnimatorListener listener) {
        super(adapter, view, listener);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        super.onBindViewHolder(holder, position);
        animateView(holder.itemView, position, animatorListener);
    }

    @Override
    @NonNull
    public Animator[] getAnimators(@NonNull View view) {
        // The negated width moves the view off the left edge, for example from 0 to -1080 px on a
        // 1080 px wide list.
        final ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view, TRANSLATION_X, 0, -mRecyclerView.getLayoutManager().getWidth());
        // Fades only to half opacity, so the item is still partly visible at the end.
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.5f);
        return new Animator[] { slideAnimator,alphaAnimator};
    }
}
