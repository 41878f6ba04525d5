/*
 * Shows every NewTradeCard of a bind side by side in one horizontal row, each with an equal share
 * of the width. Thin vertical lines separate neighbouring cards, and a 0.5dp grey line runs below.
 * initLayout builds this frame once per instance. bindData hands data.getItem() to populateCards,
 * which clears the row and adds one SkuDiscoverNewTradeCardItemViewV2 per card. Nothing wraps, so
 * every card in the list shares the single row.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class SkuDiscoverNewTradeCardViewV2 extends BaseItemView {

    /**
     * Saved by initLayout so the helpers that build views during binding can use it.
     */
    private Context context;

    private LinearLayout cardContainer;

    public SkuDiscoverNewTradeCardViewV2(Context context) {
        super(context);
        initLayout(context);
    }

    public SkuDiscoverNewTradeCardViewV2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initLayout(context);
    }

    public SkuDiscoverNewTradeCardViewV2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initLayout(context);
    }

    /**
     * A new view is built for each gap between cards; the caller in populateCards sets its size
     * and margins.
     */
    private View getCardDividerLine() {
        View view = new View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.eee));
        return view;
    }

    /**
     * Called once per card on every bind, so item views are created fresh each time rather than
     * reused.
     */
    private View createCardView(SkuDiscoverHeaderData.NewTradeCard item) {
        SkuDiscoverNewTradeCardItemViewV2 cardView = SkuDiscoverNewTradeCardItemViewV2_.buildFromContext(context);
        cardView.setData(item);
        return cardView;
    }

    /**
     * The outer vertical layout holds the card row on top and the grey line beneath it. The row
     * has 12dp side padding and 16dp top padding, and the line sits 8dp below the row.
     */
    private void initLayout(Context context) {
        this.context = context;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        this.addView(linearLayout, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cardContainer = new LinearLayout(context);
        cardContainer.setOrientation(LinearLayout.HORIZONTAL);
        cardContainer.setBackgroundColor(getResources().getColor(R.color.white));
        cardContainer.setPadding(ScreenUtils.dp2px(12), ScreenUtils.dp2px(16), ScreenUtils.dp2px(12), 0);
        linearLayout.addView(cardContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View marginView = new View(context);
        marginView.setBackgroundColor(ContextCompat.getColor(context, R.color.eee));
        LinearLayout.LayoutParams marginViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(0.5f));
        marginViewParams.topMargin = ScreenUtils.dp2px(8);
        linearLayout.addView(marginView, marginViewParams);
    }

    private void populateCards(List<SkuDiscoverHeaderData.NewTradeCard> cards) {
        cardContainer.removeAllViews();

        // A null list throws here. bindData catches it and the container stays empty.
        int cardCount = cards.size();

        for (int i = 0; i < cardCount; i++) {
            View cardView = createCardView(cards.get(i));
            // Width 0 with weight 1 splits the space equally. With 3 cards, each gets a third of
            // the width left after the padding and the two dividers with their 9dp side margins.
            LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardViewParams.weight = 1;
            cardContainer.addView(cardView, cardViewParams);
            // Every card except the last is followed by a divider, so n cards get n - 1 lines.
            // Each line is 0.5dp wide, 74dp tall and 20dp from the top.
            if (i != cardCount - 1) {
                View dividerLine = getCardDividerLine();
                LinearLayout.LayoutParams dividerLineParams = new LinearLayout.LayoutParams(
                        ScreenUtils.dp2px(0.5f), ScreenUtils.dp2px(74));
                dividerLineParams.leftMargin = ScreenUtils.dp2px(9);
                dividerLineParams.rightMargin = ScreenUtils.dp2px(9);
                dividerLineParams.topMargin = ScreenUtils.dp2px(20);
                cardContainer.addView(dividerLine, dividerLineParams);
            }
        }
    }

    @Override
    protected void bindData() {
        // The cast happens inside the try, so a non-List item is caught before populateCards runs,
        // and the previous cards stay on screen.
        try {
            populateCards((List<SkuDiscoverHeaderData.NewTradeCard>) data.getItem());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
