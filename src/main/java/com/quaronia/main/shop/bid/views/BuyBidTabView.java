/*
 * Builds a horizontal row of equal-width tabs from a list of TabItem. Each tab is inflated from a
 * layout with a title, an optional description and an indicator. setData stores the list and
 * rebuilds the row. Tapping a tab only passes its position to OnTabClickListener; the selected
 * styling changes only when selectTab is called. tabViews holds one entry per item, null for a
 * null item, so positions line up with the list for clickTab and selectTab.
 */
package com.quaronia.main.shop.bid.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quaronia.main.R;

import java.util.ArrayList;
import java.util.List;

public class BuyBidTabView extends LinearLayout {

    public static final String TAG = "BuyBidTabView";

    private Context context;

    private List<TabItem> tabItems;

    /**
     * Indexed like tabItems. A null item stores null so that later positions still match.
     */
    private List<View> tabViews;

    private OnTabClickListener onTabClickListener;

    public BuyBidTabView(Context context) {
        super(context);
        initView(context);
    }

    public BuyBidTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BuyBidTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private View createTabView(int position, TabItem item) {
        // Inflated without a parent, so the layout params that apply are the ones populateTabs
        // passes to addView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.buy_detail_v2_tab_view, null);
        TextView titleView = contentView.findViewById(R.id.tv_tab_title);
        TextView descView = contentView.findViewById(R.id.tv_tab_desc);

        titleView.setText(item.title);
        if (TextUtils.isEmpty(item.desc)) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
            descView.setText(item.desc);
        }

        // position is captured when the view is created and equals the item's index in tabItems.
        contentView.setOnClickListener(v -> onTabViewClick(position, v));
        return contentView;
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        tabItems = new ArrayList<>();
        tabViews = new ArrayList<>();
    }

    private void onTabViewClick(int position, View clickView) {
        if (onTabClickListener != null) {
            // The clicked tab is not styled as selected here; that happens only when selectTab is
            // called.
            onTabClickListener.onClick(position);
        }
    }

    /**
     * Null entries are skipped. A selected tab gets the darker title and description colours and a
     * visible indicator; the others hide the indicator with INVISIBLE, so it still takes up space.
     */
    private void updateTabState(View contentView, boolean selected) {
        if (contentView == null) {
            return;
        }
        TextView titleView = contentView.findViewById(R.id.tv_tab_title);
        TextView descView = contentView.findViewById(R.id.tv_tab_desc);
        View indicatorView = contentView.findViewById(R.id.view_indicator);
        if (titleView != null) {
            int colorId = selected ? R.color.black_text_color : R.color.reset_password_color;
            titleView.setTextColor(ContextCompat.getColor(context, colorId));
        }
        if (descView != null) {
            int colorId = selected ? R.color.black : R.color.reset_password_color;
            descView.setTextColor(ContextCompat.getColor(context, colorId));
        }
        if (indicatorView != null) {
            int visibility = selected ? VISIBLE : INVISIBLE;
            indicatorView.setVisibility(visibility);
        }
    }

    public void clickTab(int position) {
        if (tabViews != null && !tabViews.isEmpty() && position < tabViews.size() && position > -1) {
            View view = tabViews.get(position);
            if (view != null) {
                // performClick runs the tab's click handler, so OnTabClickListener fires just as
                // it would for a tap.
                view.performClick();
            }
        }
    }

    public void populateTabs() {
        // A null or empty list returns before removeAllViews, so the earlier tabs stay on screen.
        if (tabItems == null || tabItems.isEmpty()) {
            return;
        }
        removeAllViews();
        tabViews.clear();
        int numberOfTabs = tabItems.size();
        for (int i = 0; i < numberOfTabs; i++) {
            TabItem item = tabItems.get(i);
            if (item == null) {
                tabViews.add(null);
                continue;
            }
            View contentView = createTabView(i, item);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            // Zero width with weight 1 splits the row's width equally among the tabs.
            lp.weight = 1F;
            tabViews.add(contentView);
            addView(contentView, lp);
            if (item.selected) {
                // selectTab resets every tab built so far, so when several items are marked
                // selected the last one wins.
                selectTab(i);
            }
        }
    }

    public void selectTab(int position) {
        if (tabViews != null && !tabViews.isEmpty() && position < tabViews.size() && position > -1) {
            for (View tabView : tabViews) {
                updateTabState(tabView, false);
            }
            View currentTabView = tabViews.get(position);
            updateTabState(currentTabView, true);
        }
    }

    public void setData(List<TabItem> tabs) {
        // The list is kept by reference; later changes to it show up only on the next
        // populateTabs.
        this.tabItems = tabs;
        populateTabs();
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public interface OnTabClickListener {
        void onClick(int position);
    }

    public static class TabItem {
        public boolean selected;
        public String title;
        public String desc;

        public TabItem(String title, String desc) {
            this(title, desc, false);
        }

        public TabItem(String title, String desc, boolean selected) {
            this.title = title;
            this.desc = desc;
            this.selected = selected;
        }

    }
}
