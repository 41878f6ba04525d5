/*
 * Shows system chat messages, choosing each row's view type from the item's messageType and
 * deciding for each message whether its time flag shows. Every method that adds, replaces or
 * removes items first recomputes the enabled flag on each affected SystemMessageItemData, by
 * comparing its ctime with the item before it, and then hands off to RecyclerViewAdapterBase.
 */
package com.quaronia.main.chat.adapter;

import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.SystemMessageItemData;
import com.quaronia.main.chat.view.systemchatitems.SystemMessageItemView;
import com.quaronia.main.chat.view.systemchatitems.SystemMessageItemView_;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.NullSafeText;

import java.util.List;

public class SystemChatMsgAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private static final int TYPE_SYSTEM_NOTICE = 10;
    private static final int TYPE_GOODS_PRICE = 11;

    @Override
    public int getItemViewType(int position) {
        // The view type is the number getItemData stored in the IndexedItem, not a list position.
        return getItem(position).getPosition();
    }

    /**
     * Maps messageType to a view type; any other type returns null, so callers have to drop those
     * messages before adding them.
     */
    public static IndexedItem getItemData(SystemMessageItemData systemMessageItemData) {
        switch (NullSafeText.nullToEmpty(systemMessageItemData.messageType)) {
            case "system_notice":
                return new IndexedItem<>(TYPE_SYSTEM_NOTICE, systemMessageItemData);
            case "goods_price":
                return new IndexedItem<>(TYPE_GOODS_PRICE, systemMessageItemData);
            default:
                return null;
        }
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Both types share one view class; an unknown view type leaves itemView null.
        SystemMessageItemView itemView = null;
        switch (viewType) {
            case TYPE_SYSTEM_NOTICE:
            case TYPE_GOODS_PRICE:
                itemView = SystemMessageItemView_.build(parent.getContext());
                break;
        }
        addItemChildClickListener(R.id.tv_top_btn).addItemChildClickListener(R.id.iv_icon).addItemChildClickListener(R.id.tv_content);
        addItemChildLongClickListener(R.id.tv_top_btn).addItemChildLongClickListener(R.id.iv_icon).addItemChildLongClickListener(R.id.tv_content);
        return itemView;
    }

    @Override
    public void remove(int position) {
        // After removal, the item now at position has a new predecessor, so flags are recomputed
        // from there to the end. Removing the last item leaves nothing to recompute. The range
        // change then rebinds the shifted rows so their flags redraw.
        items.remove(position);
        if (position < items.size() + 1 && items.size() > 0) {
            // 将当前被移除的message及其之后的message的时间标志位进行更新
            updateFlagsFrom(position, items);
        }

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    @Override
    public void append(int position, IndexedItem item) {
        // 每次append新的item时，需要将当前item与之前的item确定是否要展示时间标志位
        List<IndexedItem> list = this.getItems();
        // The new item is compared with the one now at position - 1, which comes before it once it
        // is inserted.
        updateItemFlag(position, item, list);
        super.append(position, item);
    }

    @Override
    public void update(List<IndexedItem> indexedItems) {
        // The flags are computed within the incoming list alone. Its first item has no predecessor
        // there, so lastCtime stays 0 for it.
        updateAllFlags(indexedItems);
        super.update(indexedItems);
    }

    @Override
    public void append(int position, List<IndexedItem> items) {
        updateAllFlags(items);
        super.append(position, items);
    }

    @Override
    public void update(int position, IndexedItem item) {
        // 每次更新新的item时，需要将当前item与之前的item确定是否要展示时间标志位
        List<IndexedItem> list = this.getItems();
        updateItemFlag(position, item, list);
        super.update(position, item);
    }

    private void updateAllFlags(List<IndexedItem> items) {
        updateFlagsFrom(0, items);
    }

    private void updateFlagsFrom(int updateIndex, List<IndexedItem> items) {
        if (updateIndex >= 0 && updateIndex < items.size()) {
            int size = items.size();

            for (int i = updateIndex; i < size; ++i) {
                updateItemFlag(i, items.get(i), items);
            }
        }
    }

    /**
     * The flag shows when ctime exceeds the previous item's by more than 180 units, because the
     * gap is scaled by 1000 and compared with 3*60*1000. Example: previous 1000 and current 1200
     * give 200000 > 180000, so it shows; a current of 1100 gives 100000, so it is hidden. With no
     * readable predecessor, lastCtime is 0. Any exception while reading ctime shows the flag.
     */
    private void updateItemFlag(int index, IndexedItem indexedItem, List<IndexedItem> items) {
        if (null != indexedItem && indexedItem.getItem() instanceof SystemMessageItemData) {
            SystemMessageItemData systemMessageItemData = (SystemMessageItemData) indexedItem.getItem();
            try {
                long currentCtime = systemMessageItemData.getCtimeAsLong();
                long lastCtime = 0;
                int lastIndex = index - 1;

                if (lastIndex >= 0 && lastIndex < items.size()) {
                    IndexedItem lastIndexedItem = items.get(lastIndex);
                    if (null != lastIndexedItem && lastIndexedItem.getItem() instanceof SystemMessageItemData) {
                        lastCtime = ((SystemMessageItemData) lastIndexedItem.getItem()).getCtimeAsLong();
                    }
                }

                if ((currentCtime - lastCtime) * 1000 > 3 * 60 * 1000) {
                    systemMessageItemData.enabled = true;
                } else {
                    systemMessageItemData.enabled = false;
                }
            } catch (Exception e) {
                systemMessageItemData.enabled = true;
            }
        }
    }
}
