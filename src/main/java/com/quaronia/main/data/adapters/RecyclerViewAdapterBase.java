/*
 * Base RecyclerView adapter that keeps a list of items, creates each row by wrapping a
 * subclass-made view in a ViewWrapper, and on every bind pushes the item into the view and wires
 * row and child-view click handlers. Handlers sit in four listener fields. Child handlers apply
 * only to view ids registered through addItemChildClickListener or addItemChildLongClickListener.
 * Both the listener and the ids must be in place before a row is bound, because bindListeners
 * reads them at bind time. Each handler captures the position it was bound with, so the insert and
 * remove mutators follow up with a change notice over the tail of the list, which rebinds the
 * shifted rows.
 */
package com.quaronia.main.data.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.views.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * recyclerView适配器基类，支持设置多个子view监听器
 */
public abstract class RecyclerViewAdapterBase<T, V extends View & ViewWrapper.ItemBinder<T>>
        extends RecyclerView.Adapter<ViewWrapper<T, V>> {

    /**
     * Backing list shared with callers: getItems returns it and update(List) replaces it with the
     * caller's own list, so edits made outside the adapter need a notify call before they show.
     */
    protected List<T> items = new ArrayList<>();
    /**
     * Listener fields are read only in bindListeners; while one is null, its handler is not
     * installed on rows bound in that time.
     */
    protected OnItemChildClickListener itemChildClickListener;
    protected OnItemChildLongClickListener itemChildLongClickListener;
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    /**
     * Set in onAttachedToRecyclerView to the RecyclerView this adapter was last attached to.
     */
    protected RecyclerView recyclerView;

    /**
     * View ids looked up in each bound row; an id missing from a row is skipped, and a duplicate
     * id just installs the same kind of handler again on the same child.
     */
    protected List<Integer> childClickIds = new ArrayList<>();
    protected List<Integer> childLongClickIds = new ArrayList<>();

    /**
     * Subclass hook that builds a row view for the given view type; returning null makes
     * onCreateViewHolder throw.
     */
    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    /**
     * Removes length items by removing at index start repeatedly, since each removal shifts the
     * rest left. If start plus length exceeds the size, nothing is removed: with size 5, start 3
     * and length 3 the list is left untouched.
     */
    private void removeRange(int start, int length) {
        if (items == null) {
            return;
        }
        int size = items.size();
        if (size >= start + length) {
            for (int i = start; i < start + length; i++) {
                items.remove(start);
            }
        }
    }

    public void append(T t) {
        append(this.items.size(), t);
    }

    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Installs handlers on the row and on its registered children. Each handler closes over item
     * and position as of this bind and forwards to a dispatch method, with the row view as parent.
     */
    protected void bindListeners(final View v, final T item, final int position) {
        try {
            if (this.itemLongClickListener != null) {
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return dispatchLongClick(v, item, position, view);
                    }
                });
            }
            if (this.itemClickListener != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dispatchClick(v, item, position, view);
                    }
                });
            }
            if (this.itemChildLongClickListener != null && !childLongClickIds.isEmpty()) {
                for (Integer id : childLongClickIds) {
                    final View childView = v.findViewById(id);
                    if (childView == null) {
                        continue;
                    }
                    childView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            return dispatchChildLongClick(v, childView, item, position, view);
                        }
                    });
                }
            }
            if (this.itemChildClickListener != null && !childClickIds.isEmpty()) {
                for (Integer id : childClickIds) {
                    final View childView = v.findViewById(id);
                    if (childView == null) {
                        continue;
                    }
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dispatchChildClick(v, childView, item, position, view);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception while wiring handlers is printed and swallowed, so the row still shows
            // its bound data.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the current position, so it changes whenever items before it are inserted or
        // removed.
        return position;
    }

    public List<T> getItems() {
        return this.items;
    }

    public T getItem(int position) {
        // An out-of-range position or a null list gives null rather than throwing, and
        // onBindViewHolder passes that null on to bindData.
        if (items != null && position >= 0 && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void remove(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so their handlers capture the shifted positions;
        // removing position 2 from 6 items leaves 5 and rebinds 5 - 2 = 3 rows, positions 2 to 4.
        notifyItemRangeChanged(position, this.items.size() - position);
    }

    public void removeItemRange(int positionStart, int positionEnd) {
        // positionEnd is exclusive: removeItemRange(2, 5) removes indices 2, 3 and 4, then
        // refreshes the whole list.
        removeRange(positionStart, positionEnd - positionStart);
        notifyDataSetChanged();
    }

    public void removeItems(int positionStart, int itemCount) {
        removeRange(positionStart, itemCount);
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    public void update(List<T> items) {
        // Adopts the caller's list object itself; it is not copied.
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void append(List<T> items) {
        append(this.items.size(), items);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<T, V> vh, int position) {
        V view = vh.getItemView();
        T item = getItem(position);
        view.bindData(item);
        bindListeners(view, item, position);
    }

    @Override
    public final ViewWrapper<T, V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        V view = onCreateItemView(parent, viewType);
        if (view != null) {
            return new ViewWrapper<T, V>(view);
        }
        throw new RuntimeException("Null Item View " + viewType);
    }

    public void append(int index, List<T> items) {
        // Inserts the batch at index, then rebinds from index to the end so handlers on shifted
        // rows get their new positions; inserting 2 items at index 1 into 4 items sends insert(1,
        // 2) and change(1, 5).
        this.items.addAll(index, items);
        notifyItemRangeInserted(index, items.size());
        notifyItemRangeChanged(index, this.items.size() - index);
    }

    public void update(int position, T t) {
        this.items.set(position, t);
        notifyItemChanged(position);
    }

    /**
     * Replaces everything from index onward with the given items, or just appends them if index is
     * past the end. It then notifies changes for the overlapping part and inserts or removals for
     * the difference.
     */
    public void update(int index, List<T> items) {
        int oldCount = getItemCount();
        int start = Math.min(index, oldCount);
        if (index < oldCount) {
            this.items.subList(index, oldCount).clear();
        }
        this.items.addAll(items);
        int oldTail = oldCount - start;
        int newTail = items.size();
        // With 5 old items, index 3 and 4 new items: start is 3, the old tail of 2 is cleared and
        // 4 are appended, giving change(3, 2) then insert(5, 2). With index 7, start clamps to 5,
        // the old tail is 0, and only insert(5, 4) follows an empty change.
        notifyItemRangeChanged(start, Math.min(oldTail, newTail));
        if (newTail > oldTail) {
            notifyItemRangeInserted(start + oldTail, newTail - oldTail);
        } else if (oldTail > newTail) {
            notifyItemRangeRemoved(start + newTail, oldTail - newTail);
        }
    }

    public void append(int index, T t) {
        this.items.add(index, t);
        notifyItemInserted(index);
        notifyItemRangeChanged(index, this.items.size() - index);
    }

    /**
     * Each dispatch method forwards to its stored listener with the row view as parent; the
     * clicked view v is not passed on.
     */
    private boolean dispatchLongClick(View parent, T item, int position, View v) {
        return itemLongClickListener.onItemLongClick(parent, item, position);
    }

    private void dispatchClick(View parent, T item, int position, View v) {
        itemClickListener.onItemClick(parent, item, position);
    }

    private boolean dispatchChildLongClick(View parent, View child, T item, int position, View v) {
        return itemChildLongClickListener.onItemChildLongClick(parent, child, item, position);
    }

    private void dispatchChildClick(View parent, View child, T item, int position, View v) {
        itemChildClickListener.onItemChildClick(parent, child, item, position);
    }

    /**
     * Registers a child id for click handling and returns this for chaining; the id takes effect
     * only on rows bound afterwards.
     */
    public RecyclerViewAdapterBase<T, V> addItemChildClickListener(@IdRes int resId) {
        this.childClickIds.add(resId);
        return this;
    }

    public RecyclerViewAdapterBase<T, V> addItemChildLongClickListener(@IdRes int resId) {
        this.childLongClickIds.add(resId);
        return this;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<T> itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener<T> itemChildLongClickListener) {
        this.itemChildLongClickListener = itemChildLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(RecyclerViewAdapterBase.OnItemLongClickListener<T> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View parent, View view, T item, int position);
    }

    /**
     * Long-click callbacks return whether the event was consumed, and that value goes straight
     * back to Android's long-click handling.
     */
    public interface OnItemChildLongClickListener<T> {
        boolean onItemChildLongClick(View parent, View view, T item, int position);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View parent, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View parent, T item, int position);
    }
}
