/*
 * Recycler adapter that creates virtual coin product cards of a fixed height, passing the compact
 * flag and a shared click listener to each card.
 */
package com.quaronia.main.live.gift.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.live.gift.data.VirCoinInfo;
import com.quaronia.main.live.gift.view.LiveRechargeView;
import com.quaronia.main.live.gift.view.VirCoinView;
import com.quaronia.main.live.gift.view.VirCoinView_;
import com.quaronia.utils.ScreenUtils;

/**
 * 虚拟币商品适配器
 */
public class VirCoinAdapter extends RecyclerViewAdapterBase<VirCoinInfo, VirCoinView> {

    private int itemWidth;
    private int itemHeight;

    private LiveRechargeView.OnItemClickListener itemListener;

    private boolean compact;

    /**
     * Defaults to the non-compact card style.
     */
    public VirCoinAdapter() {
        this(false);
    }

    public VirCoinAdapter(boolean compact) {
        this.compact = compact;
        // A third of the screen width minus 64 dp. On a 1080 px screen at density 3, that is (1080
        // − 192) / 3 = 296.
        itemWidth = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(64.0f)) / 3;
        itemHeight = ScreenUtils.dp2px(68.0f);
    }

    @Override
    protected VirCoinView onCreateItemView(ViewGroup parent, int viewType) {
        VirCoinView itemView = VirCoinView_.build(parent.getContext(), null, compact);
        // Cards fill the row width and take the fixed 68 dp height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight));
        // The listener is read when a card is created, so setItemListener has to be called before
        // cards are built for them to receive it.
        itemView.setItemListener(itemListener);
        return itemView;
    }

    public void setItemListener(LiveRechargeView.OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }


}
