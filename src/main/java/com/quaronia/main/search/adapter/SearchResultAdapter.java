/*
 * Feeds search result rows to a RecyclerView. Each IndexedItem's getPosition value is its view
 * type, SearchItemViewFactory builds the row view for that type, and onBindViewHolder attaches
 * tap, long-press and follow handlers that report to one OnSearchItemClickListener. Rows of type 2
 * form a block that the history helpers measure, and removeItemViews uses that count to drop
 * either one row or that row together with the one before it.
 */
package com.quaronia.main.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.search.factory.SearchItemViewFactory;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.search.data.SearchResultItemData;
import com.quaronia.main.search.views.SearchResultItemView;
import com.quaronia.main.views.ViewWrapper;

/**
 * 搜索结果页适配器
 */

public class SearchResultAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {


    /**
     * Created once in the constructor and asked for a row view by type in onCreateItemView.
     */
    private SearchItemViewFactory itemViewFactory;
    /**
     * Set through setOnSearchItemClickListener; while it is null, taps and follow buttons do
     * nothing.
     */
    private OnSearchItemClickListener onSearchItemClickListener;
    /**
     * The host page that takes the row taps, when one does (see SearchResultFragment.listener).
     */
    public unnamed.OnSearchItemClickListener listener;


    public SearchResultAdapter(Context context) {
        itemViewFactory = new SearchItemViewFactory();

    }

    /**
     * Counts only the first unbroken run of type-2 rows. For types [1,2,2,1,2] it returns 2,
     * stopping at the 1 after the run.
     */
    public int getHistoryItemCount() {
        int count = 0;
        boolean isHistory = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getPosition() == 2) {
                if (!isHistory) {
                    isHistory = true;
                }
                count++;
            } else {
                if (isHistory) {
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Index of the first type-2 row, or -1 when there is none; for types [1,2,2] it returns 1.
     */
    public int getHistoryStartPosition() {
        int startPosition = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getPosition() == 2) {
                startPosition = i;
                break;
            }
        }
        return startPosition;
    }

    /**
     * A position at or past the end is ignored, and the view is not notified.
     */
    public void removeItem(int position) {
        if (this.items != null) {
            if (this.items.size() > position) {
                this.items.remove(position);
                this.notifyItemRemoved(position);
            }
        }
    }

    /**
     * When the first type-2 run has a single row, the row before it is removed too: removing index
     * 4 in types [1,1,1,1,2] removes indexes 3 and 4. Otherwise only the given row is removed.
     */
    public void removeItemViews(int position) {
        if (getHistoryItemCount() == 1) {
            removeItems(position - 1, 2);
        } else {
            removeItem(position);
        }
    }

    @Override
    public void removeItems(int position, int count) {
        if (this.items != null) {
            // The whole range must fit in the list; otherwise nothing is removed.
            if (this.items.size() >= position + count) {
                // Removing at the same index count times works because each removal shifts the
                // next target down into that index.
                for (int i = position; i < position + count; i++) {
                    this.items.remove(position);
                }

                this.notifyItemRangeRemoved(position, count);
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Handlers are reattached on every bind because views are recycled. Each handler reads
        // getAbsoluteAdapterPosition at tap time, so the index reflects removals made after
        // binding.
        if (holder.itemView instanceof SearchResultItemView) {
            ((SearchResultItemView) holder.itemView).setOnBtnFollowClickListener(new SearchResultItemView.OnFollowClickListener() {
                @Override
                public void onFollow(long uid) {
                    if (onSearchItemClickListener != null) {
                        onSearchItemClickListener.onFollowClick(holder.getAbsoluteAdapterPosition(), uid);
                    }
                }

                @Override
                public void onUnfollow(long uid) {
                    if (onSearchItemClickListener != null) {
                        onSearchItemClickListener.onUnfollowClick(holder.getAbsoluteAdapterPosition(), uid);
                    }
                }
            });
        }
        if (holder.getItemViewType() == 2) {
            // Long-press is offered only on type-2 rows and always consumes the event, even when
            // no listener is set or the row has no data.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (SearchResultAdapter.this.getItem(holder.getAbsoluteAdapterPosition()).getItem() != null) {
                        SearchResultItemData item = (SearchResultItemData) SearchResultAdapter.this.getItem(holder.getAbsoluteAdapterPosition()).getItem();
                        if (onSearchItemClickListener != null) {
                            onSearchItemClickListener.onItemLongClick(holder.getAbsoluteAdapterPosition(), item);
                        }
                    }
                    return true;
                }
            });
        }
        // Only types 1 and 2 are clickable. Their row data is cast to SearchResultItemData, so
        // rows of those types must carry that class.
        if (holder.getItemViewType() == 2 || holder.getItemViewType() == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SearchResultAdapter.this.getItem(holder.getAbsoluteAdapterPosition()).getItem() != null) {
                        SearchResultItemData item = (SearchResultItemData) SearchResultAdapter.this.getItem(holder.getAbsoluteAdapterPosition()).getItem();
                        if (onSearchItemClickListener != null) {
                            onSearchItemClickListener.onItemClick(holder.getAbsoluteAdapterPosition(), item);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row's getPosition value doubles as the view type that is passed to onCreateItemView.
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return itemViewFactory.createItemView(parent.getContext(), viewType);
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    public interface OnSearchItemClickListener {
        //点击列表中某个item
        void onItemClick(int position, SearchResultItemData data);

        //点击关注按钮
        void onFollowClick(int position, long uid);

        //点击取关按钮
        void onUnfollowClick(int position, long uid);

        void onItemLongClick(int position, SearchResultItemData data);
    }

}
