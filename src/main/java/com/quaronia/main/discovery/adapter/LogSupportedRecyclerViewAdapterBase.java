/*
 * Impression-logging base adapter with a 50% visibility threshold and its own visibility math. The
 * viewport is the screen height less 50 dp inside MainActivity or 72 dp inside
 * ShopSkuDetailActivity. Attached holders with non-null items are tracked by position. Resume and
 * hidden-change passes log every qualifying item, while scroll and state-change passes skip items
 * already logged. There is no refresh gate here, and detaching resets a position to pending, so an
 * item that scrolls back into view is logged again.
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
import com.quaronia.main.shop.detail.ShopSkuDetailActivity;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Observable;

import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LogSupportedRecyclerViewAdapterBase extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private static final String TAG = "LogSupportedRecyclerViewAdapterBase";
    private static final int STATE_LOGGED = 2;
    private static final int STATE_PENDING = 1;
    private static final int VIEWABLE_PERCENT_THRESHOLD = 50;
    private boolean otherPage;
    private int scrollDistance;
    private RecyclerView recyclerView;
    private int viewportHeight;
    /**
     * Pending (1) or logged (2) per position; detach writes pending back.
     */
    private final SparseIntArray visibilityFlags = new SparseIntArray();
    private final ConcurrentHashMap<Integer, IndexedItem> visibleItems = new ConcurrentHashMap<>();

    public abstract boolean log(IndexedItem indexedItem);

    private View getViewAt(int position) {
        RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            return null;
        }
        return viewHolder.itemView;
    }

    // Percentage of the view's height lying inside the viewport
    private int getVisiblePercent(View v) {
        if (v != null && v.getContext() != null) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int top = location[1];
            // Worked example: with a viewport of 1800, top 1500 and height 600, the bottom is 2100
            // and the visible part is 1800 - 1500 = 300, which is 50% and just qualifies.
            int bottom = top + v.getMeasuredHeight();
            // The view lies wholly below the viewport or wholly above the screen top.
            if (top > this.viewportHeight || bottom < 0) {
                return 0;
            }
            int visibleHeight = Math.min(bottom, this.viewportHeight) - Math.max(top, 0);
            if (visibleHeight <= 0) {
                return 0;
            }
            // Rounded to the nearest percent, so 299 of 600 (49.8%) becomes 50 and qualifies.
            return (int) Math.round((((double) visibleHeight) * 100.0d) / ((double) v.getMeasuredHeight()));
        }
        return 0;
    }

    private boolean shouldLog(boolean scrolling, Entry<Integer, IndexedItem> entry) throws Exception {
        if (!scrolling || this.visibilityFlags.get(entry.getKey(), 1) == 1) {
            return getVisiblePercent(getViewAt(entry.getKey())) >= 50;
        }
        return false;
    }

    private void logEntry(Entry<Integer, IndexedItem> entry) throws Exception {
        if (log(entry.getValue())) {
            this.visibilityFlags.append(entry.getKey(), 2);
        }
    }

    private void logVisibleItems(boolean scrolling) {
        if (!scrolling) {
            this.otherPage = false;
        }
        // Nothing is tracked, or the page is marked as another page.
        if (this.visibleItems.isEmpty() || this.otherPage) {
            return;
        }
        Observable.fromIterable(this.visibleItems.entrySet()).filter(entry -> shouldLog(scrolling, entry)).subscribe(this::logEntry);
    }

    /**
     * Callers pass whether the page is now visible: true logs the currently visible rows and
     * leaves otherPage false, false sets otherPage so scroll passes stop.
     */
    public void logForHiddenChange(boolean hidden) {
        setOtherPage(hidden);
        // The non-scroll pass clears otherPage first, so a true argument ends with otherPage false
        // and every visible item checked.
        if (hidden) {
            logVisibleItems(false);
        }
    }

    public void logOnScrolled(int distance) {
        int absDistance = Math.abs(distance);
        this.scrollDistance += absDistance;
        // Example: scrolls of 40 and 25 total 65, which triggers one pass and resets the total to
        // 0.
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
            // Any other host context keeps the full screen height as the viewport.
            this.viewportHeight -= ScreenUtils.dp2px(50.0f);
        } else if (recyclerView.getContext() instanceof ShopSkuDetailActivity) {
            this.viewportHeight -= ScreenUtils.dp2px(72.0f);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewWrapper<IndexedItem, BaseItemView> holder) {
        super.onViewAttachedToWindow(holder);
        try {
            int adapterPosition = holder.getAbsoluteAdapterPosition();
            IndexedItem indexedItem = holder.getView().getData2();
            // Null items are never tracked, so log is not called with null from here.
            if (!this.visibleItems.containsKey(adapterPosition) && indexedItem != null) {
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
            int position = holder.getAbsoluteAdapterPosition();
            // -1 means the holder no longer has an adapter position, so the layout position is
            // used and the entry is still removed.
            if (position == -1) {
                position = holder.getLayoutPosition();
            }
            this.visibleItems.remove(position);
            // Resetting to pending lets the item log again when it scrolls back into view.
            this.visibilityFlags.append(position, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOtherPage(boolean other) {
        this.otherPage = other;
    }

    /**
     * Also clears otherPage, so logging resumes after the page was hidden.
     */
    public void logOnResume() {
        logVisibleItems(false);
    }

    public void logOnStateChanged() {
        logVisibleItems(true);
    }
}
