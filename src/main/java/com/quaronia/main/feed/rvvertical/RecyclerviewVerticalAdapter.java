/*
 * Backs a RecyclerView with a list of FeedItem, turning each item's view type into a holder built
 * by one of the generators created from the ViewHolderType constants. onCreateViewHolder gives the
 * chosen generator the listener and page type, and onBindViewHolder makes some items span a
 * staggered grid's full width before binding them. The other public methods edit the list in place
 * and send the matching change notification. Several of them find an item through an ItemMatcher
 * via indexOf.
 */
package com.quaronia.main.feed.rvvertical;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ShowListFragmentType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ItemFinder;
import unnamed.ItemViewHolder;
import unnamed.ViewHolderGenerator;
import unnamed.ViewHolderType;
import unnamed.FeedItem;
import unnamed.ItemDivider;
import unnamed.CardItem;
import unnamed.FeedItemListener;
import unnamed.CardData;
import unnamed.ErrorReporter;

public class RecyclerviewVerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * update(List) puts the caller's list here as it is, and getData hands this same list out, so
     * outside edits change what the adapter shows without any notification.
     */
    private List<FeedItem> data = new ArrayList<>();
    private List<ViewHolderGenerator> viewHolderGenerators = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the listener alive; holders created after it is
     * collected receive null.
     */
    private WeakReference<FeedItemListener> showViewListener;
    private ShowListFragmentType pageType;
    /**
     * Written into the module of every card built by generateCardItem; stays empty until
     * setPreModuleId is called.
     */
    private String preModuleId = "";

    public RecyclerviewVerticalAdapter() {
        initViewGenerators();
    }

    public void setPageType(ShowListFragmentType pageType) {
        this.pageType = pageType;
    }

    public void setShowViewListener(FeedItemListener showViewListener) {
        this.showViewListener = new WeakReference<>(showViewListener);
    }

    public void setPreModuleId(String preModuleId) {
        this.preModuleId = preModuleId;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }

    private void initViewGenerators() {
        // Builds one generator per enum constant in declaration order; a constant whose class
        // cannot be instantiated is skipped after its stack trace is printed.
        ViewHolderType[] list = ViewHolderType.class.getEnumConstants();
        for (ViewHolderType type : list) {
            try {
                viewHolderGenerators.add((ViewHolderGenerator) type.generatorClass.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ViewHolderGenerator generator = getItemGeneratorForType(viewType);
        Map<String, Object> params = new ArrayMap<>();
        // Both values may be null; the generator receives them under these two keys.
        params.put("showViewListener", showViewListener == null ? null : showViewListener.get());
        params.put("pageType", pageType);
        return generator != null ? generator.createViewHolder(context, params) : null;
    }

    @Nullable
    private ViewHolderGenerator getItemGeneratorForType(int viewType) {
        // Scans from the end, so if two generators report the same view type the later one wins; i
        // finishes at -1 when none matches.
        int size = viewHolderGenerators.size(), i = size - 1;
        for (; i >= 0; i--) {
            if (viewHolderGenerators.get(i).getViewType() == viewType) {
                break;
            }
        }
        return i == -1 ? null : viewHolderGenerators.get(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            FeedItem item = data.get(position);
            if (viewHolder instanceof ItemViewHolder) {
                ItemViewHolder holder = ((ItemViewHolder) viewHolder);
                // Full-span items get new layout params that cover every column of a
                // StaggeredGridLayoutManager; other holders keep the params they already have.
                if (ItemViewHolder.isFullSpan(item)) {
                    StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setFullSpan(true);
                    holder.view.setLayoutParams(params);
                }
                holder.view.bind(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Any failure, such as a position outside the list, is reported and the type falls
            // back to 0.
            return data.get(position).getViewType();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    /**
     * 获取数据
     */
    public FeedItem getItem(int position) {
        return data.get(position);
    }

    // get datalist
    public List<FeedItem> getData() {
        return this.data;
    }

    /**
     * update List<FeedItem>
     */
    public void update(List<FeedItem> list) {
        // The old list is emptied and then replaced by the caller's list itself.
        this.data.clear();
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * clear all items
     */
    public void clearAll() {
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * update FeedItem
     */
    public void update(FeedItem item) {
        // Leaves the list holding only this one item.
        data.clear();
        data.add(item);
        notifyDataSetChanged();
    }

    public void update(int position, FeedItem item) {
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void updateUnRealCommentItem(Comment comment) {
        for (FeedItem item : this.data) {
            if (item.content instanceof Comment) {
                // Only the first comment whose id is -2 takes the given comment's id, and then the
                // whole list is redrawn.
                if (((Comment) item.content).id == -2) {
                    ((Comment) item.content).id = comment.id;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * add List<FeedItem>
     */
    public void append(List<FeedItem> list) {
        // Inserts at the current end, so for 5 items plus a list of 3 it notifies 3 items inserted
        // at position 5.
        append(data.size(), list);
    }

    /**
     * add FeedItem
     */
    public void append(FeedItem item) {
        insert(data.size(), item);
    }

    public void append(int position, List<FeedItem> list) {
        data.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public void insert(int position, FeedItem item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Unlike insert, this redraws the whole list instead of announcing one insertion.
     */
    public void insertComment(int position, FeedItem item) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void updateCardItems(List<CardData> list) {
        if (list != null && list.size() > 0) {
            // Replaces the list wholesale; a null or empty list leaves the current items
            // untouched.
            data = generateCardItem(list);
            notifyDataSetChanged();
        }
    }

    public void appendCardItems(List<CardData> list) {
        if (list != null && list.size() > 0) {
            List<FeedItem> feedItems = generateCardItem(list);
            int size = data.size();
            data.addAll(size, feedItems);
            notifyItemRangeInserted(size, feedItems.size());
        }
    }

    private List<FeedItem> generateCardItem(List<CardData> list) {
        List<FeedItem> result = new ArrayList<>();
        try {
            for (CardData cardData : list) {
                // Cards that are null or have no module are still wrapped, just without the module
                // id; an exception ends the loop and returns the items built so far.
                if (cardData != null && cardData.module != null) {
                    cardData.module.moduleId = preModuleId;
                }
                result.add(new CardItem(cardData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更新列表item
     */
    public int updateItem(ItemFinder.ItemMatcher<FeedItem> matcher, FeedItem item) {
        // Returns the matched position, or a negative value when nothing matched and nothing was
        // changed.
        int position = indexOf(matcher);
        if (position >= 0) {
            update(position, item);
        }
        return position;
    }

    public int removeCommentItem(ItemFinder.ItemMatcher<FeedItem> matcher, FeedItem item) {
        int position = indexOf(matcher);
        if (position >= 0) {
            data.remove(position);
            notifyDataSetChanged();
        }
        return position;
    }

    /**
     * 删除列表item
     */
    public int removeItem(ItemFinder.ItemMatcher<FeedItem> matcher, FeedItem item) {
        int position = indexOf(matcher);
        if (position >= 0) {
            remove(position);
        }
        return position;
    }

    public int getLastCommentPosition() {
        try{
            // An empty list gives -1, a single item gives 0 whatever it holds, and a comment in
            // last place gives the last index.
            if (data.size() <= 0) {
                return -1;
            } else if (data.size() == 1) {
                return 0;
            } else if (data.get(data.size() - 1).content instanceof Comment) {
                return data.size() - 1;
            }

            // Otherwise returns the first comment followed by a non-comment, or the index before
            // the first divider; for Comment, Comment, Divider, X this returns 1, and for X,
            // Divider, Y it returns 0.
            for (int i = 0, size = data.size(); i < size - 1; i++) {
                if (data.get(i).content instanceof Comment && !(data.get(i + 1).content instanceof Comment)) {
                    return i;
                } else if (data.get(i).content instanceof ItemDivider) {
                    return i - 1;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        return -1;
    }

    /**
     * 找到元素对应的位置
     */
    public int indexOf(ItemFinder.ItemMatcher<FeedItem> matcher) {
        int i = -1;
        try {
            // a result of 0 means the item matches
            for (i = getItemCount() - 1; i >= 0; i--)
                if (matcher.compare(getItem(i)) != 0)
                    continue;
                else
                    return i;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}
