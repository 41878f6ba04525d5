/*
 * Holds the list of ItemWrapper rows shown by a RecyclerView and turns each row into a view
 * through a per-type factory. Row views come from a static EnumMap of FakeViewHolderFactory
 * objects, built by reflection on first construction and looked up by the integer view type each
 * wrapper reports. Callers change the list through the append, insert, remove and update methods.
 * Each of these edits items and then sends either a ranged change notification or a full
 * notifyDataSetChanged. Tag cards are converted to wrappers first. The listener, page type,
 * streaming flag and channel key are copied into the factory's argument map each time a holder is
 * created.
 */
package com.quaronia.main.feed.rvvertical;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.feed.vertical.views.CommentItemSocietyView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.tagdetail.bean.TagCard;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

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

public class GenericRecyclerViewAdapter extends RecyclerView.Adapter<RVFakeViewHolder> {
    private static final String TAG = "GenericRecyclerViewAdap";
    /**
     * Shared by every adapter instance, with at most one factory per FeedItemType, created once
     * and reused for all holders.
     */
    private static final EnumMap<FeedItemType, FakeViewHolderFactory> holderFactories = new EnumMap<>(FeedItemType.class);
    private List<ItemWrapper> items = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the listener alive; once it is collected, holders
     * receive null under showViewListener.
     */
    private WeakReference<CommentActionListenerAdapter> showViewListenerRef;
    private ShowListFragmentType pageType;
    /**
     * Copied onto each converted card's Show, so set it before cards are appended or replaced.
     */
    private String preModuleId = "";
    private boolean streaming = false;

    /**
     * Public field whose current value is handed to holder factories under the key channelKey.
     */
    public String channelKey = "";

    public GenericRecyclerViewAdapter() {
        // The map is empty only before the first fill in which at least one factory was created,
        // so later adapters reuse it; if every factory failed, the fill is tried again.
        if (holderFactories.size() == 0) {
            initFactories();
        }
    }

    /**
     * The tagId picks the wrapper class, ignoring case, and a null or unrecognised tagId gets
     * TagDetailDefaultItem. An exception stops the loop, and the cards converted so far are still
     * returned.
     */
    private List<ItemWrapper> convertCards(List<TagCard> cards) {
        List<ItemWrapper> wrappers = new ArrayList<>();
        try {
            for (TagCard card : cards) {
                String tagId = card.tagId;
                Show show = card.show;
                if (show != null) {
                    show.preModuleId = preModuleId;
                }
                if (tagId != null && tagId.equalsIgnoreCase("card_with_clicknums_below")) {
                    wrappers.add(new StaggeredGridItem(card));
                } else if (tagId != null && tagId.equalsIgnoreCase("card_with_unclicknums_below")) {
                    wrappers.add(new TagDetailUnclickItem(card));
                } else if (tagId != null && tagId.equalsIgnoreCase("card_without_avatar_below")) {
                    wrappers.add(new TagDetailNoAvatarItem(card));
                } else {
                    wrappers.add(new TagDetailDefaultItem(card));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wrappers;
    }

    /**
     * Instantiates each type's view class through its no-argument constructor; a type whose class
     * fails is only logged and left out, so onCreateViewHolder later returns null for that view
     * type.
     */
    private static void initFactories() {
        for (FeedItemType type : FeedItemType.class.getEnumConstants()) {
            try {
                holderFactories.put(type, (FakeViewHolderFactory) type.getViewClass().newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the whole list after the current last row; for example, with 5 rows the new ones start
     * at position 5.
     */
    public void append(List<ItemWrapper> itemWrapperList) {
        int size = items.size();
        this.append(size, itemWrapperList);
    }

    public void appendCardItems(List<TagCard> cards) {
        // A null or empty list is ignored, and no notification is sent.
        if (cards != null && cards.size() > 0) {
            List<ItemWrapper> list = convertCards(cards);
            int pos = items.size();
            items.addAll(pos, list);
            notifyItemRangeInserted(pos, list.size());
        }
    }

    public void clearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Scans from the first row and returns the first row whose data is a Comment with the same id.
     * It returns -1 for a null argument, for no match or after an exception.
     */
    public int getCommentPosition(Comment commentToFind) {
        if (commentToFind == null) {
            return -1;
        }

        try {
            if (this.items != null && this.items.size() >= 1) {
                for (int i = 0; i < items.size(); i++) {
                    ItemWrapper itemWrapper = items.get(i);
                    if (itemWrapper.data instanceof Comment) {
                        Comment comment = (Comment) itemWrapper.data;
                        if (comment.id == commentToFind.id) {
                            return i;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Returns the index of the first TitleItem wrapper, or -1 when there is none.
     */
    public int getCommentTitlePosition() {
        try {
            if (this.items != null && this.items.size() >= 1) {
                for (int i = 0; i < items.size(); i++) {
                    ItemWrapper itemWrapper = items.get(i);
                    if (itemWrapper instanceof TitleItem) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            return items.get(position).getType();
        } catch (Exception ex) {
            DebugUtils.log(ex);
        }
        return 0;
    }

    /**
     * With one row it returns 0 whatever that row holds, and with a Comment last it returns the
     * last index. Otherwise it scans forward and stops at the first Comment followed by a
     * non-Comment, or at the first TextItemInfo row, in which case it returns the index before
     * that row. For example, data [other, Comment, Comment, TextItemInfo] gives 2, because row 2
     * is a Comment followed by a non-Comment.
     */
    public int getLastCommentPosition() {
        try {
            if (this.items.size() >= 1) {
                if (this.items.size() == 1) {
                    return 0;
                } else if (this.items.get(this.items.size() - 1).data instanceof Comment) {
                    return this.items.size() - 1;
                } else {
                    int n = this.items.size();
                    for (int i = 0; i < n - 1; i++) {
                        if (this.items.get(i).data instanceof Comment
                                && !(this.items.get(i + 1).data instanceof Comment)) {
                            return i;
                        }

                        if (this.items.get(i).data instanceof TextItemInfo) {
                            return i - 1;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    // Searches from the last item backwards; returns -1 when nothing matches.
    public int indexOf(ItemMatcher<ItemWrapper> matcher) {
        // i becomes -1 once pos reaches 0; otherwise the loop stops at the first index, counting
        // down, where the matcher returns 0. For three rows with only row 1 matching, i takes 2
        // and then 1, and 1 is returned.
        int i = -1;
        try {
            int pos = getItemCount();
            while (true) {
                i = pos - 1;
                if (pos <= 0) {
                    break;
                }
                if (matcher.compare(this.getItem(i)) == 0) {
                    break;
                }
                pos = i;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public void insert(int pos, ItemWrapper wrapper) {
        items.add(pos, wrapper);
        notifyItemInserted(pos);
    }

    /**
     * Triggers a full rebind instead of a single insertion, so each CommentItemSocietyView
     * receives its new position from onBindViewHolder.
     */
    public void insertComment(int pos, ItemWrapper wrapper) {
        items.add(pos, wrapper);
        notifyDataSetChanged();
    }

    public void remove(int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * Uses the same lookup as removeItem but ends with a full rebind instead of a single-row
     * removal; returns the removed index or -1.
     */
    public int removeCommentItem(ItemMatcher<ItemWrapper> matcher, ItemWrapper itemWrapper) {
        int pos = indexOf(matcher);
        if (pos >= 0) {
            items.remove(pos);
            this.notifyDataSetChanged();
        }
        return pos;
    }

    public int removeItem(ItemMatcher<ItemWrapper> matcher, ItemWrapper itemWrapper) {
        int pos = indexOf(matcher);
        if (pos >= 0) {
            remove(pos);
        }
        return pos;
    }

    /**
     * The old list is cleared before the reference is replaced. The passed list then becomes the
     * adapter's own storage, so later edits to it by the caller change what is shown.
     */
    public void update(List<ItemWrapper> wrapperList) {
        this.items.clear();
        this.items = wrapperList;
        notifyDataSetChanged();
    }

    /**
     * Unlike appendCardItems, this replaces every row, but a null or empty list leaves the current
     * rows in place.
     */
    public void updateCardItems(List<TagCard> cards) {
        if (cards != null && cards.size() > 0) {
            items = convertCards(cards);
            notifyDataSetChanged();
        }
    }

    /**
     * When no row matches, pos is -1 and update(int, ItemWrapper) returns without changing
     * anything, so -1 is returned.
     */
    public int updateItem(ItemMatcher<ItemWrapper> matcher, ItemWrapper wrapper) {
        int pos = indexOf(matcher);
        update(pos, wrapper);
        return pos;
    }

    /**
     * Finds the first Comment whose id is -2, gives it the id of the passed comment and redraws
     * all rows; any later comment with -2 is left as it is.
     */
    public void updateUnRealCommentItem(Comment comment) {
        for (ItemWrapper itemWrapper : this.items) {
            if (itemWrapper.data instanceof Comment) {
                Comment c = (Comment) itemWrapper.data;
                if (c.id == -2) {
                    c.id = comment.id;
                    this.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void append(ItemWrapper item) {
        this.insert(this.items.size(), item);
    }


    /**
     * pos must lie between 0 and the current size; the inserted range is announced as starting at
     * pos with the list's size as its count.
     */
    public void append(int pos, List<ItemWrapper> itemWrapperList) {//补充
        items.addAll(pos, itemWrapperList);
        notifyItemRangeInserted(pos, itemWrapperList.size());
    }

    /**
     * end is exclusive: clearing the subList view removes rows start to end - 1 from items itself.
     * For example, remove(2, 5) drops rows 2, 3 and 4 and notifies a count of 3.
     */
    public void remove(int start, int end) {
        List<ItemWrapper> dels = items.subList(start, end);
        dels.clear();
        notifyItemRangeRemoved(start, end - start);
        Log.e(TAG, "removeRange " + start + " " + end + " " + getItemCount());
    }

    /**
     * Replaces all rows with the single item.
     */
    public void update(ItemWrapper item) {
        this.items.clear();
        this.items.add(item);
        this.notifyDataSetChanged();
    }

    public void update(int pos, ItemWrapper item) {
        // Negative positions, such as the -1 returned by indexOf, are ignored.
        if (pos < 0) {
            return;
        }
        items.set(pos, item);
        notifyItemChanged(pos);
    }


    @Override
    public void onBindViewHolder(@NonNull RVFakeViewHolder holder, int position) {
        try {
            holder.bind(getItem(position));
            View view = holder.itemView;
            // The view receives its adapter position at each bind, so a rebind after rows shift
            // refreshes it.
            if(view instanceof CommentItemSocietyView){
                ((CommentItemSocietyView) view).setPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public RVFakeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        FakeViewHolderFactory factory = getFactory(viewType);
        ArrayMap<String, Object> map = new ArrayMap<>();
        // Values are copied into a fresh map at creation time, so setters called later reach only
        // holders created afterwards.
        map.put("showViewListener", showViewListenerRef == null ? null : showViewListenerRef.get());
        map.put("pageType", pageType);
        map.put("streaming", streaming);
        map.put("channelKey", channelKey);

        // A view type without a factory yields a null holder.
        return factory != null ? factory.createViewHolder(context, map) : null;
    }

    @Nullable
    private static FakeViewHolderFactory getFactory(int type) {

        // The view type is used directly as an index into FeedItemType.ALL_TYPES, so every getType
        // value must be a valid index of that array.
        return holderFactories.get(FeedItemType.ALL_TYPES[type]);
    }

    public List<ItemWrapper> getData() {
        return this.items;
    }

    public ItemWrapper getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position).getId();
    }

    public void setPageType(ShowListFragmentType pageType) {
        this.pageType = pageType;
    }

    public void setPreModuleId(String moduleId) {
        this.preModuleId = moduleId;
    }

    public void setShowViewListener(CommentActionListenerAdapter listener) {
        this.showViewListenerRef = new WeakReference<>(listener);
    }

    public void setStreaming(boolean b) {
        this.streaming = b;
    }

    /**
     * indexOf treats a compare result of 0 as a match; any other value means no match.
     */
    public interface ItemMatcher<T> {
        int compare(T other);
    }
}
