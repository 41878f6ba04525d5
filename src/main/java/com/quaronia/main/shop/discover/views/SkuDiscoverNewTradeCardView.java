/*
 * Lays out a list of NewTradeCard items as a two-column grid inside a rounded white card, with a
 * thin grey line along the bottom edge. The constructors build that frame once. bindData reads the
 * list from data.getItem(), clears the container, cuts the list into runs of COLUMN_COUNT and
 * passes each run to createRow. createRow numbers the cards, builds an item view for each through
 * createCardItem, and adds a centred divider when the row is full. Rows are rebuilt from scratch
 * on every bind.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class SkuDiscoverNewTradeCardView extends BaseItemView {
    /**
     * Used for row slicing and position numbering. However, createRow and createCardItem place
     * only column indexes 0 and 1, so any card past the second in a slice would get no view.
     */
    private static final int COLUMN_COUNT = 2;

    private CardView cardView;
    private LinearLayout cardContainer;

    public SkuDiscoverNewTradeCardView(Context context) {
        super(context);
        initViews(context);
    }

    public SkuDiscoverNewTradeCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public SkuDiscoverNewTradeCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews(context);
    }

    /**
     * The list taken from data.getItem() on the last bind; only bindData reads it.
     */
    private List<SkuDiscoverHeaderData.NewTradeCard> cards;

    /**
     * The width (screen width minus 49dp) / 2 gives two equal columns. If dp2px(49) returns 147 on
     * a 1080px screen, each card is (1080 - 147) / 2 = 466px after integer division. The right
     * card is pinned to the parent's right edge and gets 6dp of left padding.
     */
    private SkuDiscoverNewTradeCardItemView createCardItem(SkuDiscoverHeaderData.NewTradeCard card, int index) {
        SkuDiscoverNewTradeCardItemView cardItemView = SkuDiscoverNewTradeCardItemView_.createFromContext(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(49)) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (index == 1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.leftMargin = ScreenUtils.dp2px(8);

            cardItemView.setPadding(ScreenUtils.dp2px(6), 0, 0, 0);
        }
        layoutParams.topMargin = ScreenUtils.dp2px(8);
        cardItemView.setLayoutParams(layoutParams);

        cardItemView.setData(card);
        return cardItemView;
    }

    private View createRow(int rowIndex, List<SkuDiscoverHeaderData.NewTradeCard> items) {
        int size = items == null ? 0 : items.size();
        // Returns null for a null or empty list. bindData never passes one, because every sublist
        // it cuts holds one or two cards.
        if (size <= 0) {
            return null;
        }

        RelativeLayout group = new RelativeLayout(getContext());

        SkuDiscoverHeaderData.NewTradeCard item = items.get(0);
        // Positions are 1-based across the whole list: row 0 gets 1 and 2, and row 1 gets 3 and 4.
        // The value is written into the shared card objects themselves.
        item.position = rowIndex * COLUMN_COUNT + 1;
        group.addView(createCardItem(item, 0));

        if (size >= 2) {
            item = items.get(1);
            item.position = rowIndex * COLUMN_COUNT + 2;
            group.addView(createCardItem(item, 1));
        }

        // Only a full row gets a divider, so an odd last card stands alone. The line is 1px wide
        // and 96dp tall, centred between the two columns.
        if (size >= 2) {
            View dividerView = new View(getContext());
            RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(
                    1, ScreenUtils.dp2px(96));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            dividerView.setLayoutParams(layoutParams);
            dividerView.setBackgroundColor(getResources().getColor(R.color.split_line_color));
            group.addView(dividerView);
        }

        group.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(96)));

        return group;
    }

    /**
     * Called from every constructor. The CardView gives 4dp corners and has zero elevation.
     * cardContainer stacks the rows vertically with 16dp side padding, and marginView is a 0.5dp
     * line pinned to this view's bottom.
     */
    private void initViews(Context context) {
        cardView = new CardView(context);
        cardView.setRadius(ScreenUtils.dp2px(4));
        cardView.setElevation(0);
        RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(cardView, layoutParams);

        cardContainer = new LinearLayout(context);
        cardContainer.setOrientation(LinearLayout.VERTICAL);
        cardContainer.setBackgroundColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cardContainer.setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), 0);

        cardView.addView(cardContainer, layoutParams2);

        View marginView = new View(context);
        marginView.setBackgroundColor(ContextCompat.getColor(context, R.color.eee));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(0.5f));
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(marginView, layoutParams1);
    }

    @Override
    protected void bindData() {
        // This cast runs outside the try, so a non-List item throws out of bindData. A List of
        // another element type fails later, inside createRow, where the catch below prints the
        // exception and swallows it.
        this.cards = (List<SkuDiscoverHeaderData.NewTradeCard>) data.getItem();
        try {
            this.cardContainer.removeAllViews();

            if (this.cards == null || this.cards.isEmpty()) {
                return;
            }

            int cardCount = this.cards.size();
            // The row count is ceil(count / 2). For example, 5 cards give 3 rows, sliced as [0,2),
            // [2,4) and [4,5), and the last row holds one card.
            int rowCount = (int) Math.ceil(cardCount * 1.0f / COLUMN_COUNT);
            for (int i = 0; i < rowCount; i++) {
                View row = createRow(i, this.cards.subList(i * COLUMN_COUNT, Math.min(i * COLUMN_COUNT + COLUMN_COUNT, cardCount)));
                this.cardContainer.addView(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
