/*
 * Delegates every adapter call to the wrapped adapter and adds only sizing. After each bind, the
 * item view's size along the scroll axis is set to the pager's inner size. Observers are
 * registered with both adapters, so change notices raised by either one reach the pager.
 */
package com.quaronia.ui.recyclerviewpager;

import android.view.ViewGroup;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a RecyclerView adapter for a {@link RecyclerViewPager}: every item fills the pager (one
 * page per item); everything else is the wrapped adapter's.
 */
public class RecyclerViewPagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final RecyclerViewPager viewPager;
    private final RecyclerView.Adapter<VH> adapter;

    public RecyclerViewPagerAdapter(RecyclerViewPager viewPager, RecyclerView.Adapter<VH> adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        // Copied in the constructor, before any observer registers, because RecyclerView refuses
        // setHasStableIds once an adapter has observers.
        setHasStableIds(adapter.hasStableIds());
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // Registering with the wrapped adapter as well lets its own notify calls reach the pager;
        // unregistering mirrors this so no observer is left on it.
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
        // Runs after the wrapped bind so the page size overrides any size that bind set.
        applyPageSize(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        adapter.onBindViewHolder(holder, position, payloads);
        applyPageSize(holder);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull VH holder) {
        return adapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        adapter.onViewDetachedFromWindow(holder);
    }

    private void applyPageSize(VH holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null) {
            // Without a layout manager, items are sized as horizontal pages.
            boolean horizontal = viewPager.getLayoutManager() == null
                    || viewPager.getLayoutManager().canScrollHorizontally();
            // Inner size: a 1080px pager with 40px padding on each side gives 1000px pages. A zero
            // size, before the pager is laid out, leaves the item unchanged, and only the
            // scroll-axis dimension is set.
            int width = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
            int height = viewPager.getHeight() - viewPager.getPaddingTop() - viewPager.getPaddingBottom();
            if (horizontal && width > 0) {
                lp.width = width;
            } else if (!horizontal && height > 0) {
                lp.height = height;
            }
            // Setting the params again makes the view lay out at its new size.
            holder.itemView.setLayoutParams(lp);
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

    public RecyclerView.Adapter<VH> getAdapter() {
        return adapter;
    }
}
