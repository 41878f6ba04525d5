/*
 * Shows a horizontally scrolling row of product cards in a search result header, optionally ending
 * in a square "more" button. The constructors build a scroll view that holds a horizontal
 * LinearLayout. bindData rebuilds that container from the bound SearchAllHeaderData, creating one
 * DynamicSkuItemView per SKU and logging an exposure for the first one. As the row scrolls, the
 * left offset is turned into a card index, and each time that index changes the card it reaches is
 * logged; lastExposedIndex remembers the last card logged.
 */
package com.quaronia.main.profile.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.editor.view.NHScrollView;
import com.quaronia.main.newsearch.DiscoverSearchActivity;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class DynamicSkuListView extends BaseItemView {

    /**
     * Sizes in pixels, fixed once when the class loads, from the screen width. A lone card spans
     * the width minus 16dp on each side. In a row, each card is 76dp narrower than the width minus
     * the left padding, so the next card shows at the edge. On a 360dp-wide screen these give
     * 328dp and 268dp.
     */
    private static final int itemPadding = ScreenUtils.dp2px(16);
    private static final int itemHeight = ScreenUtils.dp2px(56);
    private static final int fullItemWidth = ScreenUtils.getScreenWidthPx() - itemPadding * 2;
    private static final int itemWidth = ScreenUtils.getScreenWidthPx() - itemPadding - ScreenUtils.dp2px(76);


    private LinearLayout skuContainer;

    private SearchAllHeaderData skuData;

    private ResultAllItemFragment.ItemActionListener operationListener;

    private View getMoreView() {
        TextView moreText = new TextView(getContext());
        moreText.setTextSize(16);
        moreText.setTextColor(Color.parseColor("#333333"));
        moreText.setGravity(Gravity.CENTER);
        moreText.getPaint().setFakeBoldText(true);
        moreText.setText("更多");
        moreText.setOnClickListener(v -> onMoreClick(v));
        return moreText;
    }

    public DynamicSkuListView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.setBackgroundColor(getResources().getColor(R.color.white));
        NHScrollView scrollView = new NHScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        this.addView(scrollView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        skuContainer = new LinearLayout(context);
        skuContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The minimum height keeps the row one card tall even when it holds no cards.
        skuContainer.setMinimumHeight(itemHeight);
        skuContainer.setPadding(itemPadding, 0,0, 0);
        scrollView.addView(skuContainer);
        scrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        scrollView.setOnScrollListener((v, l, t, oldl, oldt) -> onContainerScrolled(v, l, t, oldl, oldt));
    }

    /**
     * With no listener set, tapping "more" does nothing.
     */
    private void onMoreClick(View v) {
        if (operationListener != null) {
            operationListener.onCloseSearchResult();
        }
    }

    /**
     * Index of the card last logged by scrolling. It is reset to 0 on bind, where card 0 is logged
     * directly, so card 0 is logged again by scrolling only after some other card has been
     * reached.
     */
    private int lastExposedIndex = 0;

    // Logs an exposure for the item that the horizontal scroll has reached.
    private void onContainerScrolled(HorizontalScrollView v, int l, int t, int oldl, int oldt) {
        // Rows with one card never log on scroll; bindData logs their only card.
        if (skuData == null || skuData.skuItemList == null || skuData.skuItemList.size() <= 1) {
            return;
        }
        int itemCount = skuData.skuItemList.size();
        // Each card takes up its width plus its right margin, so the offset divided by that stride
        // gives the card at the left edge: a 568px stride and a 1200px offset give index 2.
        int currentIndex = l / (itemWidth + itemPadding);
        if (currentIndex != lastExposedIndex && itemCount > currentIndex && currentIndex >=0) {
            logExposure(skuData.skuItemList.get(currentIndex));
            lastExposedIndex = currentIndex;
        }
    }

    private void logExposure(SearchAllHeaderData.SkuItem skuItem) {
        if (skuItem == null) {
            return;
        }
        try {
            // Logs only while the current activity is a DiscoverSearchActivity, pairing the SKU id
            // with its search keyword; any exception is printed and dropped.
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity instanceof DiscoverSearchActivity) {
                DiscoverSearchActivity discoverSearchActivity = (DiscoverSearchActivity) activity;
                String keyword = discoverSearchActivity.getKeyword();
                Map<String, String> params = new HashMap<>();
                params.put("goods_id", skuItem.id);
                params.put("search_key", keyword);
                ImpressLogAgent.onXLogEvent("goodsExpose", params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DynamicSkuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DynamicSkuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void bindData() {
        skuData = (SearchAllHeaderData) data.getItem();
        // Binding clears the old cards and the exposure index, so a row that is bound again starts
        // fresh.
        lastExposedIndex = 0;
        skuContainer.removeAllViews();
        if (skuData != null) {
            if (skuData.showSkuList()) {
                int itemCount = skuData.skuItemList.size();
                for (SearchAllHeaderData.SkuItem sku : skuData.skuItemList) {
                    DynamicSkuItemView skuItemView = DynamicSkuItemView_.createWithContext(this.getContext());
                    skuItemView.setData(sku);
                    // The listener is copied into each card at this point, so
                    // setOnItemOperationListener must be called before bindData to reach these
                    // cards.
                    skuItemView.setOnOperationListener(operationListener);
                    // A single SKU fills fullItemWidth; two or more use the narrower itemWidth.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemCount == 1 ? fullItemWidth : itemWidth, itemHeight);
                    lp.rightMargin = itemPadding;
                    skuContainer.addView(skuItemView, lp);
                }
                logExposure(skuData.skuItemList.get(0));
            }
            if (skuData.showGoodsMoreButton) {
                View moreView = getMoreView();
                // The "more" button is square, itemHeight on each side.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemHeight, itemHeight);
                lp.rightMargin = itemPadding;
                skuContainer.addView(moreView, lp);
            }
        }
    }


    public SearchAllHeaderData getData() {
        return skuData;
    }

    public void setOnItemOperationListener(ResultAllItemFragment.ItemActionListener listener) {
        this.operationListener = listener;
    }
}
