/*
 * Horizontally scrolling row of SKU cards for a search header, optionally followed by a tile
 * labelled with a fixed "more" text. bindData rebuilds the row from the bound SearchAllHeaderData,
 * gives each card the listener set earlier, and logs an exposure for the first card. Scrolling
 * turns the offset into a card index and logs an exposure each time that index changes; an event
 * is sent only when the foreground activity is the search screen, and it carries that screen's
 * keyword. The more tile only asks the listener to close the search result.
 */
package com.quaronia.main.newsearch.views;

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

public class ResultAllHeaderSkuView extends BaseItemView {
    public static final int ITEM_MIN_HEIGHT = ScreenUtils.dp2px(84);
    private static final int ITEM_PADDING = ScreenUtils.dp2px(16);
    private static final int ITEM_HEIGHT = ScreenUtils.dp2px(72);
    /**
     * Fixed from the screen width when the class loads. A lone card spans the screen minus both
     * side paddings plus 3dp; at 1080px and density 3 that is 1080 - 96 + 9 = 993px.
     */
    private static final int FULL_ITEM_WIDTH = ScreenUtils.getScreenWidthPx() - ResultAllHeaderSkuView.ITEM_PADDING * 2 + ScreenUtils.dp2px(3);
    /**
     * Several cards are narrower, leaving 76dp past the left padding so the next card shows at the
     * edge. At 1080px and density 3 this is 1080 - 48 - 228 = 804px.
     */
    private static final int ITEM_WIDTH = ScreenUtils.getScreenWidthPx() - ResultAllHeaderSkuView.ITEM_PADDING - ScreenUtils.dp2px(76);

    private LinearLayout container;

    /**
     * 列表数据
     */
    private SearchAllHeaderData data;



    /**
     * Cards get the listener when bindData creates them, so it must be set before binding.
     */
    private ResultAllItemFragment.ItemActionListener listener;

    /**
     * Index of the card logged last. It is reset to 0 on each bind, because card 0 is logged
     * there.
     */
    private int currentIndex = 0;

    public ResultAllHeaderSkuView(Context context) {
        super(context);
        initView(context);
    }

    private View getMoreView() {
        TextView moreView = new TextView(getContext());
        moreView.setTextSize(16);
        moreView.setTextColor(Color.parseColor("#333333"));
        moreView.setGravity(Gravity.CENTER);
        moreView.getPaint().setFakeBoldText(true);
        moreView.setText("更多");
        moreView.setOnClickListener(v -> onMoreClick(v));
        return moreView;
    }

    private void initView(Context context) {
        setBackgroundColor(getResources().getColor(R.color.white));

        NHScrollView horizontalScrollView = new NHScrollView(context);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        addView(horizontalScrollView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        this.container.setMinimumHeight(ResultAllHeaderSkuView.ITEM_MIN_HEIGHT);

        // Only the left side is padded; the right margin of each child gives the spacing at the
        // end.
        this.container.setPadding(ResultAllHeaderSkuView.ITEM_PADDING, ScreenUtils.dp2px(12), 0, 0);
        horizontalScrollView.addView(this.container);
        horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        horizontalScrollView.setOnScrollListener((view, l, t, oldl, oldt) -> {
            onScrolled(view, l, t, oldl, oldt);
        });
    }

    private void onMoreClick(View view) {
        if (listener != null) {
            listener.onCloseSearchResult();
        }
    }

    private void onScrolled(HorizontalScrollView view, int l, int t, int ol, int ot) {
        if (data == null) {
            return;
        }
        // A row with one card or none never logs from scrolling.
        if (data.skuItemList == null || data.skuItemList.size() <= 1) {
            return;
        }
        int valueWidth = data.skuItemList.size();
        // Scroll offset divided by card width plus its right margin. With l = 1700, ITEM_WIDTH =
        // 804 and ITEM_PADDING = 48 the index is 1. Only the last index is remembered, so
        // returning to an earlier card logs it again.
        int index = l / (ResultAllHeaderSkuView.ITEM_WIDTH + ITEM_PADDING);
        // The bounds check drops indexes past the last card, which the offset can reach when the
        // more tile is scrolled into view.
        if (index != currentIndex && valueWidth > index && index >= 0) {
            logExposure(data.skuItemList.get(index));
            currentIndex = index;
        }
    }

    private void logExposure(SearchAllHeaderData.SkuItem skuItem) {
        if (skuItem == null) {
            return;
        }
        // Any exception while logging is printed and swallowed, so binding and scrolling continue.
        try {
            NiceApplication application = NiceApplication.getApplication();
            Activity activity = application.getCurrentActivity();
            if (activity instanceof DiscoverSearchActivity) {
                String keyword = ((DiscoverSearchActivity) activity).getKeyword();
                Map<String, String> events = new HashMap<>();
                events.put("goods_id", skuItem.id);
                events.put("search_key", keyword);
                ImpressLogAgent.onXLogEvent("goodsExpose", events);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void bindData() {
        // The row is rebuilt from scratch on every bind, and the old cards and tile are removed.
        this.data = (SearchAllHeaderData) super.data.getItem();
        this.container.removeAllViews();
        currentIndex = 0;
        if (data != null) {
            if (data.showSkuList()) {
                int skuItemSize = this.data.skuItemList.size();
                for (SearchAllHeaderData.SkuItem item : this.data.skuItemList) {
                    ResultAllHeaderSkuItemView itemView = ResultAllHeaderSkuItemView_.build(getContext());
                    itemView.setData(item);
                    itemView.setOnOperationListener(listener);
                    LinearLayout.LayoutParams lp =
                            new LinearLayout.LayoutParams(skuItemSize == 1 ? ResultAllHeaderSkuView.FULL_ITEM_WIDTH : ITEM_WIDTH,
                                    ResultAllHeaderSkuView.ITEM_HEIGHT);
                    lp.rightMargin = ITEM_PADDING;
                    this.container.addView(itemView, lp);
                }
                // The first card is visible as soon as the row is bound, so it is logged here
                // instead of waiting for a scroll.
                logExposure(this.data.skuItemList.get(0));
            }
            // The more tile is added whether or not cards are shown. It is a square of ITEM_HEIGHT
            // on each side.
            if (this.data.showGoodsMoreButton) {
                View view = getMoreView();
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(ResultAllHeaderSkuView.ITEM_HEIGHT, ResultAllHeaderSkuView.ITEM_HEIGHT);
                lp.rightMargin = ITEM_PADDING;
                this.container.addView(view, lp);
            }
        }
    }

    public ResultAllHeaderSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ResultAllHeaderSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SearchAllHeaderData getData() {
        return this.data;
    }

    public void setOnItemOperationListener(ResultAllItemFragment.ItemActionListener listener) {
        this.listener = listener;
    }
}
