// Stand-in for HListView's AbsHListView (it.sephiroth.android.library.widget, not served): lays the adapter's views
// out in one scrolling row, rebuilds it on data changes and reports clicks and scrolling.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * This stub builds a child view for every item at once, with no recycling. The real HListView lays
 * out only the items in view and reuses the rest.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;

    public interface OnScrollListener {
        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    protected final LinearLayout row;
    private ListAdapter adapter;
    private OnScrollListener scrollListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuild();
    }

    private void rebuild() {
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            View v = adapter.getView(i, old, row);
            if (v != old) {
                if (old != null) row.removeViewAt(i);
                row.addView(v, i);
            }
            final int position = i;
            v.setOnClickListener(clicked -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, clicked, position, adapter.getItemId(position));
                }
            });
        }
        while (row.getChildCount() > count) row.removeViewAt(row.getChildCount() - 1);
    }

    /**
     * This stub never calls onScrollStateChanged, so the SCROLL_STATE values never reach the
     * listener. Only onScroll is called, from onScrollChanged.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) return;
        int first = -1, visible = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            View c = row.getChildAt(i);
            if (c.getRight() > l && c.getLeft() < l + getWidth()) {
                if (first < 0) first = i;
                visible++;
            }
        }
        scrollListener.onScroll(this, Math.max(first, 0), visible, row.getChildCount());
    }

    /** Scrolls so that the item at position starts x pixels from the left edge. */
    public void setSelectionFromLeft(int position, int x) {
        post(() -> {
            if (position >= 0 && position < row.getChildCount()) scrollTo(row.getChildAt(position).getLeft() - x, 0);
        });
    }

    @Override
    public void setSelection(int position) {
        setSelectionFromLeft(position, 0);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
