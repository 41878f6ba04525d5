/*
 * Shows the sale calendar categories as a scrollable row of rounded tabs and reports the chosen
 * category. bindData takes the item list from the bound data. While no category has been selected
 * yet, it builds one custom TextView tab per item in list order and selects the last item marked
 * checked, or else the first. The tab listener is registered once the layout's views are bound; it
 * restyles tabs when the selection changes, stores the selected item and forwards it to the action
 * listener. Later binds replace items but leave the existing tabs in place.
 */
package com.quaronia.main.shop.salecalendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 销售日历分类Tab栏.
 */
@EViewGroup(R.layout.view_sku_calendar_tab)
public class SkuCalendarTabView extends BaseItemView {

    @ViewById(R.id.tab_layout)
    protected ScrollableTabLayout tabLayout;

    /**
     * Replaced on every bind; tab positions are used as indexes into this list.
     */
    private List<SkuFilterData.SkuFilterCategoryItem> items;
    /**
     * Null until the first bind with a non-empty list, and this null is what allows the tabs to be
     * built.
     */
    private SkuFilterData.SkuFilterCategoryItem selectedItem;
    private OnActionClickListener actionListener;

    /**
     * Tab positions match indexes in items because bindData adds the tabs in list order.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                updateTabStyle(tab, true);

                // 更新选中项
                selectedItem = items.get(tab.getPosition());
                // This also runs for selections made in bindData, not only for taps.
                if (actionListener != null) {
                    actionListener.onCategorySelected(selectedItem);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            try {
                updateTabStyle(tab, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public SkuCalendarTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SkuCalendarTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuCalendarTabView(Context context) {
        super(context);
    }

    @AfterViews
    protected void setupTabListener() {
        // Runs once, after tabLayout is bound, so each selection reaches the listener a single
        // time.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private View createTabView(int index) {
        SkuFilterData.SkuFilterCategoryItem filterItem = items.get(index);
        TextView textView = new TextView(getContext());
        // A null item shows an empty label instead of failing.
        textView.setText(filterItem == null ? "" : filterItem.name);
        textView.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
        // Starts with the unselected look that updateTabStyle also applies for false.
        textView.setBackgroundResource(R.drawable.round_background);
        textView.setTextSize(12);
        textView.setMaxLines(1);
        textView.getPaint().setFakeBoldText(true);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ScreenUtils.dp2px(18), 0, ScreenUtils.dp2px(18), 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dp2px(24));
        textView.setLayoutParams(params);
        return textView;
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        if (tab == null) {
            return;
        }

        // Only custom TextView tabs, such as those built by createTabView, are restyled; any other
        // tab is left unchanged.
        if (tab.getCustomView() == null) {
            return;
        }

        if (!(tab.getCustomView() instanceof TextView)) {
            return;
        }

        TextView textView = (TextView) tab.getCustomView();
        textView.setTextColor(getContext().getResources().getColor(isSelected ? R.color.white : R.color.light_text_color));
        textView.setBackgroundResource(isSelected ? R.drawable.bg_black_round_4dp : R.drawable.round_background);
    }

    @Override
    protected void bindData() {
        // Unchecked cast: the bound item is taken to be a list of category items.
        items = (List<SkuFilterData.SkuFilterCategoryItem>) this.data.getItem();
        if (items == null) {
            return;
        }

        try {
            if (!items.isEmpty() && selectedItem == null) {
                // 第一次初始化的时候
                tabLayout.removeAllTabs();
                final int count = items.size();
                // Defaults to the first tab. The loop overwrites it with each checked item, so the
                // last checked one wins; for example, items checked at 1 and 3 select 3.
                int selectedIndex = 0;
                for (int i = 0; i < count; i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(createTabView(i));
                    tabLayout.addTab(tab);

                    // 默认选中已经选中过的项
                    if (items.get(i) != null && items.get(i).checked) {
                        selectedIndex = i;
                    }
                }

                // 设置默认选中项
                this.selectedItem = items.get(selectedIndex);
                tabLayout.getTabAt(selectedIndex).select();
            }
        } catch (Exception ex) {
            // An exception while building the tabs is printed and leaves the tabs as far as they
            // got.
            ex.printStackTrace();
        }
    }

    /**
     * 设置点击事件监听器.
     *
     * @param actionListener 目标监听器
     */
    public void setOnActionClickListener(OnActionClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnActionClickListener {
        /**
         * 分类被选中
         *
         * @param selectItem 选中数据
         */
        void onCategorySelected(SkuFilterData.SkuFilterCategoryItem selectItem);
    }
}
