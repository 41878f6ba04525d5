/*
 * Splits the gift list into grid pages of eight, handing each LiveGiftGridView the full list and
 * its page index to render.
 */
package com.quaronia.main.live.gift.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.live.gift.data.LiveGiftInfo;
import com.quaronia.main.live.gift.view.GiftItemView;
import com.quaronia.main.live.gift.view.LiveGiftGridView;
import com.quaronia.ui.salvage.RecyclingPagerAdapter;

import java.util.List;

/**
 * 礼物面板礼物列表适配器
 */
public class LiveGiftPageAdapter extends RecyclingPagerAdapter {

    private List<LiveGiftInfo> gifts;

    private GiftItemView.ItemListener giftItemListener;

    @Override
    public View getView(int position, View view, ViewGroup container) {
        LiveGiftGridView giftPageView;
        if (view != null) {
            giftPageView = (LiveGiftGridView) view;
        } else {
            giftPageView = new LiveGiftGridView(container.getContext(), null);
        }
        // The listener is set on every bind so recycled pages follow the latest
        // setGiftItemListener value.
        giftPageView.setGiftItemListener(giftItemListener);
        giftPageView.loadPage(gifts, position);
        return giftPageView;
    }

    public void setGifts(List<LiveGiftInfo> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        // There is no looping here: the real count equals the page count.
        return getCount();
    }

    public void setGiftItemListener(GiftItemView.ItemListener giftItemListener) {
        this.giftItemListener = giftItemListener;
    }

    @Override
    public int getCount() {
        // Rounds up to whole pages: 17 gifts give ceil(2.125) = 3 pages, and a null or empty list
        // gives 0.
        return gifts == null ? 0 : (int) Math.ceil(gifts.size() / 8.0f);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to rebuild after setGifts.
        return POSITION_NONE;
    }
}
