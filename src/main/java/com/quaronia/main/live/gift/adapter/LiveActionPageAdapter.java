/*
 * Feeds a looping view pager of live action cards, choosing a card layout from each item's type
 * and recycling views through RecyclingPagerAdapter's scrap pool. Positions map back to items by
 * modulo. With two or more items, the pager therefore exposes a very long range, and
 * getMiddlePosition gives a start point far from both ends.
 */
package com.quaronia.main.live.gift.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.live.gift.data.LiveActionInfo;
import com.quaronia.main.live.gift.view.LiveActionItemView;
import com.quaronia.main.live.gift.view.LiveActionMultiLineView_;
import com.quaronia.main.live.gift.view.LiveActionThreeLineView_;
import com.quaronia.main.live.gift.view.LiveActionTwoLineViewV2_;
import com.quaronia.main.live.gift.view.LiveActionTwoLineView_;
import com.quaronia.ui.salvage.RecyclingPagerAdapter;

import java.util.List;

/**
 * 礼物面板中直播行为viewpage对应的适配器
 */
public class LiveActionPageAdapter extends RecyclingPagerAdapter {

    /**
     * 无限滚动的放大系数,目标是比实际数量多很多个数
     */
    public static final int LOOP_MULTIPLIER = 999999;

    /**
     * Set by setItems. getItem divides by its size, so it is only reached while getCount reports
     * at least one page.
     */
    private List<LiveActionInfo> items;

    @Override
    public View getView(int position, View view, ViewGroup container) {
        LiveActionItemView itemView;
        if (view != null) {
            itemView = (LiveActionItemView) view;
        } else {
            itemView = null;
        }
        LiveActionInfo item = getItem(position);
        if (itemView == null) {
            // Types 2, 3 and 4 select dedicated layouts; every other type, including unknown ones,
            // gets the multi-line card.
            if (item.type == 2) {
                itemView = LiveActionTwoLineView_.create(container.getContext(), null);
            } else if (item.type == 3) {
                itemView = LiveActionThreeLineView_.create(container.getContext(), null);
            } else if (item.type == 4) {
                itemView = LiveActionTwoLineViewV2_.create(container.getContext(), null);
            } else {
                itemView = LiveActionMultiLineView_.create(container.getContext(), null);
            }
        }
        // Both reused and new views are rebound, so a recycled card always shows the item for this
        // position.
        itemView.setData(item);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LiveActionItemView itemView = (LiveActionItemView) object;
        container.removeView(itemView);
        // A view whose getType() is -1 is dropped instead of being kept for reuse.
        if (itemView.getType() != -1) {
            addScrapView(itemView, position, itemView.getType());
        }
    }

    public LiveActionInfo getItem(int position) {
        // With 3 items, position 7 maps to item 1 (7 % 3).
        return items.get(position % items.size());
    }

    public void setItems(List<LiveActionInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public int getRealCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getCount() {
        // Zero or one item disables looping. Otherwise the count is getRealCount() × 999999, which stays
        // within int only while getRealCount() ≤ 2147.
        return getRealCount() <= 1 ? getRealCount() : getRealCount() * LOOP_MULTIPLIER;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so setItems
        // always takes visible effect.
        return POSITION_NONE;
    }

    public int getMiddlePosition() {
        // The result is a multiple of the item count, so it maps to the first item. With 3 items,
        // 499999 × 3 = 1499997, and 1499997 % 3 = 0, leaving about half the range on each side.
        return getRealCount() <= 1 ? 0 : (LOOP_MULTIPLIER / 2) * getRealCount();
    }
}
