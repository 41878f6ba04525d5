/*
 * Keeps an ordered list of ItemWrapper rows for a RecyclerView and turns TagCard lists into rows
 * by their style string. Rows are added, replaced or removed by position, by a matcher searched
 * from the end of the list, or by comment id, and each change sends the matching RecyclerView
 * notification. View holders come from a static map that holds one factory per FeedItemType. That
 * map is filled the first time an adapter is constructed and is shared by every instance. Each
 * holder receives the current listener and view config through an extras map.
 */
package com.quaronia.main.tradedynamic;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.feed.vertical.views.CommentItemSocietyView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.tagdetail.bean.TagCard;
import com.quaronia.main.views.feedview.FeedViewConfig;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;

import items.ItemWrapper;
import items.StaggeredGridItem;
import items.TagDetailDefaultItem;
import items.TagDetailNoAvatarItem;
import items.TagDetailUnclickItem;
import items.TextItemInfo;
import items.TitleItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class TradeDynamicDetailAdapter extends RecyclerView.Adapter<RVFakeViewHolder> {
    private static final String TAG = "TradeDynamicDetailAdapter";
    private List<ItemWrapper> items = new ArrayList<>();
    /**
     * Shared by all instances and filled only once, so every adapter uses the same factory
     * objects.
     */
    private static EnumMap<FeedItemType, FakeViewHolderFactory> viewHolderFactories = new EnumMap<>(FeedItemType.class);

    private FeedViewConfig itemViewParams;
    /**
     * A weak reference, so the adapter does not keep the listener alive; if it has been collected,
     * holders get null.
     */
    private WeakReference<CommentActionListenerAdapter> showViewListener;

    public TradeDynamicDetailAdapter() {
        if (viewHolderFactories.size() == 0) {
            initFactories();
        }
    }

    /**
     * Style matching ignores case, so "CARD_WITH_CLICKNUMS_BELOW" still gives a StaggeredGridItem.
     * A null or unknown style falls back to TagDetailDefaultItem. If an exception occurs partway,
     * the rows built so far are returned.
     */
    private List<ItemWrapper> buildItems(List<TagCard> tagCards){
        List<ItemWrapper> result = new ArrayList<>();
        try {
            for (TagCard tagCard : tagCards) {
                String style = tagCard.style;
                if (style != null && style.equalsIgnoreCase("card_with_clicknums_below")) {
                    result.add(new StaggeredGridItem(tagCard));
                } else if (style != null && style.equalsIgnoreCase("card_with_unclicknums_below")) {
                    result.add(new TagDetailUnclickItem(tagCard));
                } else if (style != null && style.equalsIgnoreCase("card_without_avatar_below")) {
                    result.add(new TagDetailNoAvatarItem(tagCard));
                } else{
                    result.add(new TagDetailDefaultItem(tagCard));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Creates each factory by reflection from the type's view class. A type whose class cannot be
     * created is skipped, which leaves no factory for that view type.
     */
    private static void initFactories() {
        for (FeedItemType type: FeedItemType.class.getEnumConstants()) {
            try {
                viewHolderFactories.put(type, (FakeViewHolderFactory) type.getViewClass().newInstance());
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    public void append(List<ItemWrapper> items) {
        append(this.items.size(), items);
    }

    public void append(ItemWrapper item) { insert(this.items.size(), item); }

    public void append(int position, List<ItemWrapper> items) {
        this.items.addAll(position, items);
        // The range counts the inserted list's own size, starting at the given position.
        notifyItemRangeInserted(position, items.size());
    }

    public void appendCardItems(List<TagCard> tagCards) {
        // An empty or null list leaves the adapter untouched and sends no notification.
        if (tagCards != null && tagCards.size() > 0) {
            List<ItemWrapper> tradeDynamicItems = buildItems(tagCards);
            int start = items.size();
            items.addAll(start, tradeDynamicItems);
            notifyItemRangeInserted(start, tradeDynamicItems.size());
        }
    }

    public void clearAll(){
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public List<ItemWrapper> getData() { return items; }

    public ItemWrapper getItem(int position) { return items.get(position); }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public long getItemId(int i) { return items.get(i).getId(); }

    public int getCommentPosition(Comment comment) {
        if (comment == null) {
            return -1;
        }

        try {
            if (items == null || items.size() < 1) {
                return -1;
            }
            for (int i = 0; i < items.size(); i++) {
                ItemWrapper item = items.get(i);
                // Only rows whose data is a Comment are checked, and they match by id alone, so
                // the first row with an equal id wins.
                if (item.data instanceof Comment && ((Comment)item.data).id == comment.id) {
                    return i;
                }
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int getCommentTitlePosition() {
        try {
            if (items == null || items.size() < 1) {
                return -1;
            }
            for (int i = 0; i < items.size(); i++) {
                ItemWrapper item = items.get(i);
                // Tests the wrapper itself, not its data, and returns the first title row.
                if (item instanceof TitleItem) {
                    return i;
                }
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            return items.get(position).getType();
        } catch (Exception e) {
            DebugUtils.log(e);
            // On a failed lookup, view type 0 is used, which must then map to a factory in
            // onCreateViewHolder.
            return 0;
        }
    }

    public int getLastCommentPosition() {
        try {
            if (items == null || items.size() < 1) {
                return -1;
            }
            // A single row returns 0 whatever its type.
            if (items.size() == 1) {
                return 0;
            } else if (items.get(items.size() - 1).data instanceof Comment) {
                return items.size() - 1;
            }
            // Returns the last row of the first run of comments. For [title, comment, comment,
            // text] the scan stops at i=2, because the next row's data is not a Comment. A
            // TextItemInfo reached before that returns the index just before it, which is -1 if it
            // is at index 0.
            for (int i = 0; i < items.size() - 1; i++) {
                if (items.get(i).data instanceof Comment && !(items.get(i + 1).data instanceof Comment)) {
                    return i;
                } else if (items.get(i).data instanceof TextItemInfo) {
                    return i - 1;
                }
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * Searches from the last item backwards; returns the index of the first match,
     * -1 if nothing matches, or the index being checked when an error occurs.
     */
    public int indexOf(GenericRecyclerViewAdapter.ItemMatcher<ItemWrapper> comparator) {
        int result = -1;

        try {
            for (result = getItemCount() - 1; result >= 0; --result) {
                if (comparator.compare(getItem(result)) == 0) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public void insert(int position, ItemWrapper item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void insertComment(int position, ItemWrapper item) {
        items.add(position, item);
        // Inserts without a ranged notification and redraws the whole list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RVFakeViewHolder holder, int position) {
        try {
            holder.bind(items.get(position));
            // Comment views also get their adapter position, with the zan control turned on at
            // each bind.
            if (holder.itemView instanceof CommentItemSocietyView) {
                ((CommentItemSocietyView) holder.itemView).setPosition(position);
                ((CommentItemSocietyView) holder.itemView).setZanEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RVFakeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        FakeViewHolderFactory factory = factoryForType(viewType);
        RVFakeViewHolder holder = null;
        Map<String, Object> extra = new ArrayMap<>();
        // The listener and config are read when a holder is created, so only holders created after
        // the setters are called receive new values.
        extra.put("showViewListener", showViewListener == null ? null: showViewListener.get());
        extra.put("itemViewParams", itemViewParams);
        if (factory != null) {
            // With no factory for the view type, this returns null.
            holder = factory.createViewHolder(context, extra);
        }
        return holder;
    }

    public int removeCommentItem( GenericRecyclerViewAdapter.ItemMatcher<ItemWrapper> comparator , ItemWrapper item){
        int result = indexOf(comparator);
        if(result >= 0){
            items.remove(result);
            // Unlike removeItem, this triggers a full refresh rather than a single-row removal.
            notifyDataSetChanged();
        }
        return result;
    }

    public int removeItem(GenericRecyclerViewAdapter.ItemMatcher<ItemWrapper> comparator, ItemWrapper item) {
        int position = indexOf(comparator);
        if (position >= 0) {
            remove(position);
        }
        return position;
    }

    /**
     * The end is exclusive: remove(2, 5) drops the rows at 2, 3 and 4 and reports three removals.
     */
    public void remove(int start, int end) {
        items.subList(start, end).clear();
        notifyItemRangeRemoved(start, end - start);
        Log.e(TAG, "removeRange " + start + " " + end + " " + getItemCount());
    }

    /**
     * 所有数据替置
     * @param items
     */
    public void update(List<ItemWrapper> items) {
        // The caller's list is copied, so later changes to it do not alter the adapter's data.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void updateCardItems(List<TagCard> tagCards) {
        if(tagCards!=null && tagCards.size() >0) {
            // A null or empty list keeps the current rows. Otherwise they are replaced by the rows
            // built from the cards.
            this.items = buildItems(tagCards);
            notifyDataSetChanged();
        }
    }

    public void update(ItemWrapper info){
        // Clears the list and leaves the given row as its only entry.
        this.items.clear();
        this.items.add(info);
        notifyDataSetChanged();
    }

    public int updateItem(GenericRecyclerViewAdapter.ItemMatcher<ItemWrapper> comparator, ItemWrapper item) {
        int position = indexOf(comparator);
        // If no row matches, indexOf gives -1, update ignores it, and -1 is returned.
        update(position, item);
        return position;
    }

    public void update(int position, ItemWrapper item) {
        if (position < 0) {
            return;
        }

        // Position 0 does not replace only the first row: it goes through update(ItemWrapper), so
        // the list ends up with just this one row.
        if (position == 0) {
            update(item);
            return;
        }

        items.set(position, item);
        notifyItemChanged(position);
    }

    public void updateUnRealCommentItem(Comment comment) {
        for (ItemWrapper item : items){
            // Only the first Comment whose id is -2 is changed. It takes the given comment's id,
            // then the list is fully refreshed.
            if(item.data instanceof Comment && ((Comment) item.data).id == -2L){
                ((Comment) item.data).id = comment.id;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Nullable
    private static FakeViewHolderFactory factoryForType(int viewType) {
        // The int view type is used as an index into FeedItemType.ALL_TYPES, so it must come from
        // an ItemWrapper's getType within that array's range. The result is null if the map has no
        // factory for that type.
        return viewHolderFactories.get(FeedItemType.ALL_TYPES[viewType]);
    }

    public void setShowViewListener(CommentActionListenerAdapter listener) {
        // Takes effect only for view holders created after this call.
        showViewListener = new WeakReference<>(listener);
    }

    public void setItemViewParams(FeedViewConfig params) {
        itemViewParams = params;
    }


}
