/*
 * Wraps another adapter. Every adapter callback shown here (holder creation, binding, recycling,
 * view type, id and count) is forwarded to the wrapped adapter. Observer registration is applied
 * to both adapters, so change notifications from the wrapped adapter reach the RecyclerView.
 * Nothing here starts an animation by itself: subclasses supply getAnimators and decide when to
 * call animateView.
 */
package com.quaronia.main.photoeditor.AnimatorRecyclerView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a RecyclerView adapter and lets a subclass animate the item views it binds: getAnimators
 * gives the animators for one view and animateView plays them together.
 */
public abstract class AnimatorAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * In milliseconds.
     */
    private static final long DEFAULT_DURATION = 300;

    private final RecyclerView.Adapter<T> mAdapter;
    protected final RecyclerView mRecyclerView;
    /**
     * Kept for subclasses to pass to animateView; animateView itself only uses the listener it is
     * given.
     */
    protected final Animator.AnimatorListener animatorListener;
    private long duration = DEFAULT_DURATION;

    public AnimatorAdapter(@NonNull RecyclerView.Adapter<T> adapter, RecyclerView recyclerView,
                           Animator.AnimatorListener listener) {
        this.mAdapter = adapter;
        this.mRecyclerView = recyclerView;
        this.animatorListener = listener;
        // Copies the wrapped adapter's stable-id setting. This has to happen here, before any
        // observer registers, because RecyclerView refuses to change it once observers exist.
        setHasStableIds(adapter.hasStableIds());
    }

    /**
     * The animators that make up one item's animation, played together.
     */
    @NonNull
    public abstract Animator[] getAnimators(@NonNull View view);

    /**
     * Applies only to animation sets started after this call.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Plays the view's animators together; the listener, when given, hears the whole set.
     */
    protected void animateView(View view, int position, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(getAnimators(view));
        // An AnimatorSet's duration replaces the duration of each animator inside it, so any
        // duration set in getAnimators is overridden.
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    public RecyclerView.Adapter<T> getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // Registering on the wrapped adapter as well means its own notifyItem calls go straight to
        // the RecyclerView.
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        // Mirrors registration, so the wrapped adapter stops holding the observer once the
        // RecyclerView lets it go.
        mAdapter.unregisterAdapterDataObserver(observer);
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull T holder) {
        // The wrapped adapter cleans up the holder before the base class handles it.
        mAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }
}
