/*
 * Shows the sub-menu of a trade entrance as a horizontal RecyclerView whose cells are spread
 * across the full screen width. setupAdapter runs once the views are injected and builds an
 * adapter of generated cell views, passing the current click listener to each cell as it is bound.
 * bindData reads the TradeEntranceItem from the inherited data and feeds its subInfos to the
 * adapter. It then works out the gap between cells and swaps in a new spacing decoration for that
 * count. setupAdapter must run before bindData, because bindData uses the adapter and
 * recyclerView.
 */
package com.quaronia.main.shop.trade.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.TradeEntranceData;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_entrance_buy_menu)
public class TradeEntranceBuySubMenuView extends BaseItemView {
    public static final String TAG = "TradeEntranceBuySubMenuView";
    /**
     * Screen width and the dp sizes are read once when the view is created, so a later rotation
     * does not change them.
     */
    private int screenWidth = ScreenUtils.getScreenWidthPx();
    private int itemWidth = ScreenUtils.dp2px(49.0f);
    private int edgeMargin = ScreenUtils.dp2px(26.0f);
    /**
     * Goes negative when the cells and both margins are wider than the screen, which makes the
     * gaps negative and the cells overlap.
     */
    private float remainingWidth;
    private int itemSpacing;

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerViewAdapterBase adapter;
    TradeEntranceData.TradeEntranceItem item;
    private ItemClickListener itemClickListener;
    /**
     * Size of the last bound subInfos list, passed to the decoration so it can find the last cell.
     */
    private int itemCount;

    public TradeEntranceBuySubMenuView(Context context) {
        this(context, null);
    }

    public TradeEntranceBuySubMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeEntranceBuySubMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        if (this.data == null) {
            return;
        }
        try {
            // A data item of another type throws ClassCastException, and null subInfos throws
            // NullPointerException; both are caught below.
            this.item = (TradeEntranceData.TradeEntranceItem) this.data.getItem();
            this.adapter.update(this.item.subInfos);
            itemCount = this.item.subInfos.size();
            // Example: screen 1080px, cells 147px, margins 78px, 5 items gives 1080 - 735 - 156 =
            // 189, so each of the 4 gaps is 47px.
            remainingWidth = (screenWidth - itemWidth * itemCount - edgeMargin * 2);
            // 单个条目时没有间隔可分
            itemSpacing = itemCount > 1 ? (int) (remainingWidth / (itemCount - 1)) : 0;
            // Removes the earlier decorations so a rebind does not add offsets on top of the old
            // ones; each decoration keeps the count and gap it was built with.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new CustomRecyclerviewItemDecoration(getContext(), itemCount, edgeMargin, itemSpacing));

        } catch (Exception e) {
            // Any failure during binding hides the whole menu.
            setVisibility(View.GONE);
        }
    }

    @AfterViews
    public void setupAdapter() {
        setBackgroundColor(Color.WHITE);
        adapter = new RecyclerViewAdapterBase<TradeEntranceData.SubInfos, TradeEntranceBuySubMenuItemView>() {
            @Override
            public void onBindViewHolder(ViewWrapper<TradeEntranceData.SubInfos, TradeEntranceBuySubMenuItemView> holder, int position) {
                // The listener is read each time a cell is bound, so a listener set later reaches
                // only cells bound after that.
                holder.getView().setOnClickListener(TradeEntranceBuySubMenuView.this.itemClickListener);
                super.onBindViewHolder(holder, position);
            }

            @Override
            protected TradeEntranceBuySubMenuItemView onCreateItemView(ViewGroup parent, int viewType) {
                // Uses the generated factory so the cell's views are inflated and injected before
                // the adapter binds data to it.
                return TradeEntranceBuySubMenuItemView_.create(parent.getContext());
            }
        };
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Stored here and handed to cells in onBindViewHolder; it is not pushed to cells that are
     * already bound.
     */
    public void setItemClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Called with the SubInfos of the tapped cell.
     */
    public interface ItemClickListener {
        void onItemClick(TradeEntranceData.SubInfos subInfo);
    }

}
