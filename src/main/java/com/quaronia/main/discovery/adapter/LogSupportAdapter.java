/*
 * Base feed adapter that sends impression logs for items whose view is at least 75% visible.
 * Holders attached to the window are recorded in visibleItems by adapter position and dropped
 * again on detach. Logging passes run on resume, on state change, and after every 60 px or more of
 * scrolling. Each pass calls the subclass's log, and a true result marks the position as logged in
 * visibilityFlags. Passes do nothing while refreshIng is true or otherPage is set, and scroll
 * passes skip positions already logged.
 */
package com.quaronia.main.discovery.adapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LogSupportAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private static final String TAG = "LogSupportedAdapter";
    private static final int STATE_LOGGED = 2;
    private static final int STATE_PENDING = 1;
    private static final int VIEWABLE_PERCENT_THRESHOLD = 75;
    private boolean otherPage;
    /**
     * Starts true, so no pass runs until a subclass clears it.
     */
    public boolean refreshIng = true;
    private int scrollDistance;
    private RecyclerView recyclerView;
    private int viewportHeight;
    /**
     * A missing key reads as pending (1) and becomes 2 once logged. Only update clears the flags,
     * so a logged position stays logged across detach and reattach.
     */
    private SparseIntArray visibilityFlags = new SparseIntArray();
    /**
     * Concurrent map keyed by adapter position, holding the item captured when its view attached.
     */
    private ConcurrentHashMap<Integer, IndexedItem> visibleItems = new ConcurrentHashMap<>();

    public abstract boolean log(IndexedItem indexedItem);

    /**
     * Returns null when no holder exists at that position, and the visibility helper then receives
     * null.
     */
    private View getViewAt(int position) {
        RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            return null;
        }
        return viewHolder.itemView;
    }

    // While scrolling, only items not yet logged qualify; an item needs 75% of its height visible
    private boolean shouldLog(boolean scrolling, Entry<Integer, IndexedItem> entry) throws Exception {
        // A non-scroll pass ignores the flag, so resume logs every visible item again even if it
        // was logged before.
        if (!scrolling || this.visibilityFlags.get(entry.getKey(), 1) == 1) {
            return getVisiblePercent(getViewAt(entry.getKey())) >= 75;
        }
        return false;
    }

    private void logEntry(Entry<Integer, IndexedItem> entry) throws Exception {
        if (log(entry.getValue())) {
            this.visibilityFlags.append(entry.getKey(), 2);
        }
    }

    private void logVisibleItems(boolean scrolling) {
        // A non-scroll pass reopens logging that logForHiddenChange had blocked.
        if (!scrolling) {
            this.otherPage = false;
        }
        if (!this.refreshIng && this.visibleItems != null && !this.visibleItems.isEmpty() && !this.otherPage) {
            // No scheduler is given, so filtering and logging run synchronously on the caller's
            // thread.
            Observable.fromIterable(this.visibleItems.entrySet()).filter(new Predicate<Entry<Integer, IndexedItem>>() {
                @Override
                public boolean test(Entry<Integer, IndexedItem> entry) throws Exception {
                    return shouldLog(scrolling, entry);
                }
            }).subscribe(new Consumer<Entry<Integer, IndexedItem>>() {
                @Override
                public void accept(Entry<Integer, IndexedItem> entry) throws Exception {
                    logEntry(entry);
                }
            });
        }
    }

    /**
     * Both directions count. Example: scrolls of 40 then -30 total 70, which is over 60, so one
     * pass runs and the total resets to 0.
     */
    public void logOnScrolled(int distance) {
        int absDistance = Math.abs(distance);
        this.scrollDistance += absDistance;
        if (this.scrollDistance > 60) {
            logVisibleItems(true);
            this.scrollDistance = 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.viewportHeight = ScreenUtils.getScreenHeightPx();
        if (recyclerView.getContext() instanceof MainActivity) {
            this.viewportHeight -= ScreenUtils.dp2px(50.0f);
        }
    }

    @Override
    public void update(List<IndexedItem> items) {
        // Cleared before the new list is applied, so positions in the new list start out pending.
        this.visibilityFlags.clear();
        this.visibleItems.clear();
        super.update(items);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewWrapper<IndexedItem, BaseItemView> holder) {
        super.onViewAttachedToWindow(holder);
        try {
            int adapterPosition = holder.getAbsoluteAdapterPosition();
            IndexedItem indexedItem = holder.getView().getData2();
            // The first item recorded for a position wins until that holder detaches.
            if (!this.visibleItems.containsKey(adapterPosition)) {
                this.visibleItems.put(adapterPosition, indexedItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewWrapper<IndexedItem, BaseItemView> holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            // Only the map entry is removed; the flag is kept, so a logged item is not logged
            // again on scroll.
            this.visibleItems.remove(holder.getAbsoluteAdapterPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getVisiblePercent(View v) {
        return AppUtils.getViewVisiblePercent(v);
    }

    /**
     * Hiding sets otherPage and blocks all passes; showing clears it but does not log, and logging
     * waits for the next resume or scroll.
     */
    public void logForHiddenChange(boolean visible) {
        setOtherPage(!visible);
    }

    public void setOtherPage(boolean other) {
        this.otherPage = other;
    }

    public void logOnResume() {
        logVisibleItems(false);
    }

    public void logOnStateChanged() {
        logVisibleItems(true);
    }
}
