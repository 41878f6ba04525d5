/*
 * Shows the recharge panel: a three-column grid of VirCoinInfo options, the account balance, a
 * reload area, and buttons for the bill, help and cancel. Grid taps and the cancel and reload
 * buttons are forwarded to a GiftRechargeListener. The bill and help buttons open
 * WebViewActivityV2 with a fixed URL extra. The panel's height is fixed to the gift panel height.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.live.gift.adapter.VirCoinAdapter;
import com.quaronia.main.live.gift.data.VirCoinInfo;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 充值 直播页面
 */
@EViewGroup(R.layout.view_live_recharge)
public class LiveRechargeView extends LinearLayout {
    @ViewById(R.id.list_view)
    protected RecyclerView listView;
    @ViewById(R.id.account_balance)
    protected TextView balanceView;
    @ViewById(R.id.reload_container)
    protected LinearLayout reloadContainer;


    private List<VirCoinInfo> coins;
    private LiveGiftContainerView.GiftRechargeListener rechargeListener;
    private VirCoinAdapter adapter;

    /**
     * Forwards grid taps to rechargeListener, which must be set before the first tap since it is
     * not null-checked.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(VirCoinInfo info) {
            rechargeListener.onVirCoinResult(info);
        }
    };

    public LiveRechargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Fixed ARGB background color.
        setBackgroundColor(0xE6FFFFFF);
    }

    /**
     * Runs once the views are bound; setData shows nothing until this has created the adapter.
     */
    @AfterViews
    protected void setupList() {
        adapter = new VirCoinAdapter();
        adapter.setItemListener(itemClickListener);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new ItemDecoration());
        listView.setAdapter(adapter);
    }

    @Click(R.id.my_bill)
    protected void onBillClick() {
        Intent intent = new Intent();
        intent.putExtra("url", "https://m.app.example/go/redirect?redirect_uri=https://m.app.example/coin/bill");
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
        // Logs the tap with the key "enter_my_bill" and no extra data.
        LiveGiftContainerView.logRechargeTapped(getContext(), "enter_my_bill", null);
    }

    @Click(R.id.live_deposit_help)
    protected void onHelpClick() {
        Intent intent = new Intent();
        intent.putExtra("url", "https://m.app.example/go/redirect?redirect_uri=https://m.app.example/live/help");
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
    }

    public void setBalance(String balance) {
        // A null or empty balance leaves the displayed balance unchanged, and calls made before
        // binding are ignored.
        if (balanceView != null && !TextUtils.isEmpty(balance)) {
            balanceView.setText(balance);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The child layout is measured against the panel height with EXACTLY, and the view then
        // reports the full screen width whatever width spec it was given.
        int h = LiveGiftView.getPanelHeight(getContext());
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        setMeasuredDimension(ScreenUtils.getScreenWidthPx(), h);
    }

    public void setData(List<VirCoinInfo> list) {
        // Null or empty lists are ignored, so the grid keeps its previous items and the reload
        // area stays as it was.
        if (list == null || list.size() == 0) return;
        coins = list;
        if (adapter != null) {
            adapter.update(list);
            // A non-empty list swaps the reload area for the grid.
            reloadContainer.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
        }
    }

    @Click(R.id.live_deposit_cancel)
    protected void onCancelClick() {
        rechargeListener.onShowGiftLayout();
    }

    @Click(R.id.reload)
    protected void onReloadClick() {
        rechargeListener.reload();
    }

    public void setGiftRechargeListener(LiveGiftContainerView.GiftRechargeListener listener) {
        rechargeListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(VirCoinInfo info);
    }

    /**
     * Adds 8dp on each side and 16dp below every cell, so neighbouring columns end up 16dp apart.
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        private int sideSpacing = ScreenUtils.dp2px(8);
        private int bottomSpacing = ScreenUtils.dp2px(16);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(sideSpacing, 0, sideSpacing, bottomSpacing);
        }
    }
}
