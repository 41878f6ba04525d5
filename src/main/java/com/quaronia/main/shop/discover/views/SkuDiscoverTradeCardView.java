/*
 * Lays out a list of TradeCards two per row inside listContainer. bindData reads the list from the
 * bound data, clears the container and cuts the list into sublists of up to two cards.
 * createRowView turns each sublist into a RelativeLayout holding one or two card views from
 * createItemView. Full rows also get a 1px divider centered between their cards. Each card gets a
 * width computed from the screen width and the current autoStart value.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.TradeCard;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/***
 * 购卖单卡片列表View
 *
 */
@EViewGroup(R.layout.view_sku_discover_trade_card)
public class SkuDiscoverTradeCardView extends BaseItemView {
    /**
     * createRowView reads only items 0 and 1 of a row and bindData slices the list by this value,
     * so both rely on it staying 2.
     */
    private static final int TRADE_ITEMS_PER_ROW = 2;
    @ViewById(R.id.ll_trade)
    protected LinearLayout listContainer;

    private List<TradeCard> tradeCards;
    /**
     * Must be set before bindData, since each card reads it only when it is created.
     */
    private boolean autoStart;

    /**
     * Width is (screen width − 58dp) / 2: on a 1080px screen at density 3, 58dp is 174px, so each
     * card is (1080 − 174) / 2 = 453px wide and 82dp tall; the second card is pinned to the right
     * edge and the first stays at the left.
     */
    private SkuDiscoverTradeCardItemView createItemView(TradeCard item, int pos) {
        SkuDiscoverTradeCardItemView itemView = SkuDiscoverTradeCardItemView_.create(getContext());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(58)) / TRADE_ITEMS_PER_ROW,
                ScreenUtils.dp2px(82));

        if (pos == (TRADE_ITEMS_PER_ROW - 1)) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        itemView.setLayoutParams(params);
        itemView.setAutoStart(autoStart);
        itemView.bind(item);

        return itemView;
    }

    private View createRowView(List<TradeCard> items) {

        int rowSize = items == null ? 0 : items.size();

        // An empty row gives null; bindData never passes one, since each sublist holds at least
        // one card.
        if (rowSize <= 0) {
            return null;
        }

        RelativeLayout rowView = new RelativeLayout(getContext());

        // 加入第一列
        TradeCard data = items.get(0);
        SkuDiscoverTradeCardItemView itemView = createItemView(data, 0);
        rowView.addView(itemView);

        // 加入第二列
        if ((rowSize >= 2)) {
            data = items.get(1);
            itemView = createItemView(data, 1);
            rowView.addView(itemView);
        }

        // 产生split
        if (rowSize >= 2) {
            // 1px wide and 60dp tall, centered in the row so that it falls between the two cards.
            View splitView = new View(getContext());
            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(1, ScreenUtils.dp2px(60));
            ll.addRule(RelativeLayout.CENTER_IN_PARENT);
            splitView.setLayoutParams(ll);
            splitView.setBackgroundColor(getResources().getColor(R.color.split_line_color));
            rowView.addView(splitView);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rowView.setLayoutParams(lp);

        return rowView;
    }

    /**
     * The item is cast to List<TradeCard> without a check; 5 cards give ceil(5 / 2) = 3 rows over
     * the sublists [0,2), [2,4) and [4,5). An exception is printed and swallowed, which keeps the
     * rows already added.
     */
    @Override
    protected void bindData() {
        tradeCards = (List<TradeCard>) data.getItem();
        try {
            // Cleared before the empty check so that binding an empty list also removes the old
            // rows.
            listContainer.removeAllViews();

            if (tradeCards == null || tradeCards.isEmpty()) {
                return;
            }

            int count = tradeCards.size();
            int row = (int) Math.ceil(count * 1f / TRADE_ITEMS_PER_ROW);
            for (int i = 0; i < row; i++) {
                View rowView = createRowView(tradeCards.subList(i * TRADE_ITEMS_PER_ROW, Math.min(i
                        * TRADE_ITEMS_PER_ROW + TRADE_ITEMS_PER_ROW, count)));

                listContainer.addView(rowView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SkuDiscoverTradeCardView(Context context) {
        super(context);
    }

    public SkuDiscoverTradeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverTradeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

}
