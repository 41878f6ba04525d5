/*
 * Every adapter call is passed to the wrapped adapter, and onBindViewHolder adds a scale
 * animation. Observers registered on this wrapper are also registered on the inner adapter, so its
 * change notifications reach the RecyclerView directly. The one piece of changing state,
 * lastAnimatedPosition, only grows with each animated bind. So an item animates at most once, and
 * rebinding or scrolling back shows it at full scale.
 */
package com.quaronia.ui.AnimatorRecyclerView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a RecyclerView adapter so that the first visibleCount items scale in one after another
 * (each delay ms after the previous) the first time they are shown. The listener hears the
 * animation of the last of them.
 */
public class ScaleInAnimatorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final long DURATION = 300;

    private final long delay;
    private final int visibleCount;
    private final RecyclerView.Adapter<VH> adapter;
    private final Animator.AnimatorListener listener;
    /**
     * This is the highest position animated so far, -1 before any. It is only assigned a larger
     * position, so a lower position bound later is never animated.
     */
    private int lastAnimatedPosition = -1;

    public ScaleInAnimatorAdapter(long delay, int visibleCount, RecyclerView.Adapter<VH> adapter,
                                  RecyclerView recyclerView, Animator.AnimatorListener listener) {
        this.delay = delay;
        this.visibleCount = visibleCount;
        this.adapter = adapter;
        this.listener = listener;
        // Stable ids follow the inner adapter because getItemId delegates to it.
        setHasStableIds(adapter.hasStableIds());
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // Forwarding the observer lets notify calls made on the inner adapter reach the
        // RecyclerView without the wrapper re-sending them.
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        // With visibleCount 5, positions 0 to 4 animate on their first bind. Position 6, or a
        // rebind of 2 after 3 has animated, takes the else branch.
        if (position < visibleCount && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setScaleX(0f);
            view.setScaleY(0f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f));
            set.setDuration(DURATION);
            // This staggers the items: with delay 80, position 3 starts after 240 ms and then
            // scales for 300 ms.
            set.setStartDelay(position * delay);
            // The last animated position is the smaller of visibleCount and the item count, minus
            // one. For example, 3 items with visibleCount 5 gives 2, so the listener still fires
            // on a shorter list.
            int last = Math.min(visibleCount, getItemCount()) - 1;
            if (position == last && listener != null) {
                set.addListener(listener);
            }
            set.start();
        } else {
            // Views outside the animated range are set to full scale, since a recycled holder may
            // have been left at scale 0 by an earlier bind.
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
