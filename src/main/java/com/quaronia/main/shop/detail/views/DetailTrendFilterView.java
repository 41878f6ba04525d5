/*
 * Shows a row of filter tabs for deal trend data and reports which filter the user picks. setData
 * stores the filter list once, and buildTabs turns it into tabs. When there are more than MAX_TABS
 * filters, the first five become tabs, a sixth placeholder tab is appended, and the rest go into a
 * drop-down list opened from the more text view. A pick from a tab (tabSelectedListener) or from
 * the popup list (moreItemClickListener) ends in setSelectedFilter, which records the filter and
 * notifies the FilterSelectListener given to setCallback.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_trend_filter)
public class DetailTrendFilterView extends RelativeLayout {

    /**
     * Tab row capacity, placeholder included. With 8 filters, indices 0 to 4 become tabs,
     * subList(5, 8) gives three popup rows, and tab index 5 is the placeholder.
     */
    private static final int MAX_TABS = 6;

    @ViewById(R.id.tv_more)
    protected TextView moreView;
    @ViewById(R.id.tab_layout)
    protected TabLayout tabLayout;

    /**
     * True only when the filters outnumber MAX_TABS; the tab listener uses it to ignore the
     * placeholder tab.
     */
    private boolean hasMoreTabs;
    private List<SkuDealData.DealFilter> filters;
    /**
     * A subList view of filters, so it tracks that list rather than holding a copy; null when
     * nothing overflows.
     */
    private List<SkuDealData.DealFilter> moreFilters;
    /**
     * Inflated on the first popup and then reused, so the popup adapter receives moreFilters only
     * once.
     */
    private View popupView;
    /**
     * Title-only filter used solely to draw the placeholder tab; it is never passed to the
     * callback.
     */
    private SkuDealData.DealFilter moreTabFilter = new SkuDealData.DealFilter("      ");
    /**
     * The latest pick. buildTabs seeds it from the last inline filter whose selected flag is true,
     * and selectInitialTab reads it.
     */
    private SkuDealData.DealFilter selectedFilter;
    private FilterSelectListener callback;
    private boolean autoSelect = true;

    public DetailTrendFilterView(Context context) {
        super(context);
    }

    public DetailTrendFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailTrendFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailTrendFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds a new PopupBuilder on every call around the cached popupView; dismissing restores the
     * down arrow, and a click on the popup content closes it through PopupManager.
     */
    private PopupBuilder getMorePopup() {
        if (popupView == null) {
            popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_trend_size, null);
            RecyclerView sizeRecycler = popupView.findViewById(R.id.rv_size);
            sizeRecycler.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), R.color.split_line_color, 0, ScreenUtils.dp2px(16), ScreenUtils.dp2px(16)));
            sizeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            DetailTrendView.ChartSizeAdapter adapter = new DetailTrendView.ChartSizeAdapter();
            adapter.setOnItemClickListener(moreItemClickListener);
            sizeRecycler.setAdapter(adapter);
            // The list is bound only at first inflation, which works because setData accepts just
            // one filter list.
            adapter.update(moreFilters);
        }
        PopupBuilder popupBuilder = new PopupBuilder();
        popupBuilder.setAnchorView(popupView)
                .setOnDismissListener(() -> dismissMorePopup())
                .setOnClickListener(v -> dismissPopup(v))
                .setSpacing(R.id.tv_more)
                .setDismissOnTouchOutside(true)
                .setWidth(ScreenUtils.dp2px(115))
                .setMarginBottom(0)
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.TRANSPARENT)
                .setCancelable(false)
                .setAnimationDuration(0);
        return popupBuilder;
    }

    public void setCallback(FilterSelectListener callback) {
        this.callback = callback;
    }

    /**
     * Single point where picks reach the callback; with no callback set, only the field changes.
     */
    private void setSelectedFilter(SkuDealData.DealFilter selected) {
        selectedFilter = selected;
        if (callback != null) {
            callback.onFilterSelected(selected);
        }
    }

    private View.OnClickListener moreItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the adapter position stored by ChartSizeAdapter.onBindViewHolder, so it
            // indexes moreFilters directly: with 8 filters, row 0 is filters[5].
            int position = (int) v.getTag();
            SkuDealData.DealFilter filter = moreFilters.get(position);
            // Puts the popup filter's title in moreView in the highlight color; the tab listener
            // returns early for the placeholder, so only the setSelectedFilter call below
            // notifies.
            updateMoreTab(true, filter);
            // Selecting the placeholder unselects the visible inline tab, and onTabUnselected
            // turns its text light.
            tabLayout.getTabAt(MAX_TABS - 1).select();
            setSelectedFilter(filter);
            PopupManager.dismiss();
        }
    };



    /**
     * One-line bold 12sp label; its color is later switched by updateTabTextColor, which recolors
     * this same view.
     */
    private TextView createTabView(SkuDealData.DealFilter dealFilter, boolean selected) {
        NiceEmojiTextView textView = new NiceEmojiTextView(getContext());
        textView.setTextColor(getResources().getColor(selected?R.color.main_color: R.color.light_text_color));
        textView.setTextSize(12f);
        textView.getPaint().setFakeBoldText(true);
        textView.setText(dealFilter.title);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private static void dismissPopup(View v) {
        PopupManager.dismiss();
    }
    /**
     * Runs when the popup is dismissed: flips the arrow back down and closes the popup through
     * both helpers.
     */
    private void dismissMorePopup() {
        setArrowIcon(R.drawable.icon_sku_size_arrow_down);
        PopupHelper.dismiss();
        PopupManager.dismiss();
    }

    /**
     * If selectedFilter is null or absent, indexOf gives -1, getTabAt(-1) returns null, and no tab
     * is selected here.
     */
    private void selectInitialTab() {
        int initialSelected = filters.indexOf(selectedFilter);
        TabLayout.Tab initialSelectedTab = tabLayout.getTabAt(initialSelected);
        if (initialSelectedTab != null) {
            initialSelectedTab.select();
        }
        // The listener is attached only after the initial select, so that first selection does not
        // reach the callback.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Runs once per accepted setData call; a null list yields zero tabs and a hidden moreView.
     */
    private void buildTabs() {
        try {
            int size = filters == null ? 0 : filters.size();
            int tabSize;
            // more tab
            if (size > MAX_TABS) {
                // Overflow starts at the placeholder's index: for size 8, entries 5, 6 and 7.
                moreFilters = filters.subList(MAX_TABS - 1, size);
                moreView.setVisibility(VISIBLE);
                hasMoreTabs = true;
                tabSize = MAX_TABS - 1;
            } else {
                moreFilters = null;
                moreView.setVisibility(GONE);
                hasMoreTabs = false;
                tabSize = size;
            }
            for (int i = 0; i < tabSize; i++) {
                SkuDealData.DealFilter filter = filters.get(i);
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(createTabView(filter, filter.selected));
                tabLayout.addTab(tab);
                // Only inline filters are checked, so a selected flag on a popup-range filter is
                // not picked up here.
                if (filter.selected) {
                    selectedFilter = filter;
                }
            }
            if (hasMoreTabs){
                tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(moreTabFilter, false)));
            }
            // Initial selection and listener attachment run on the UI thread after a 1 ms post,
            // not during this call.
            tabLayout.postDelayed(() -> selectInitialTab(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so bounds are set from its
     * minimum size first.
     */
    private void setArrowIcon(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        moreView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Passing false only recolors moreView; its text keeps the last popup title.
     */
    private void updateMoreTab(boolean selected, SkuDealData.DealFilter filter) {
        if (selected) {
            moreView.setText(filter.title);
        }
        moreView.setTextColor(getResources().getColor(selected?R.color.main_color:R.color.light_text_color));
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // the last tab is a placeholder for filters picked from the popup
            if (tab.getPosition() == MAX_TABS - 1 && hasMoreTabs) {
                return;
            }
            // Inline tab positions match indices 0 to tabSize-1 of filters, so the position picks
            // the filter directly.
            SkuDealData.DealFilter filter = filters.get(tab.getPosition());
            // Choosing an inline tab returns the more label to the light color.
            updateMoreTab(false, null);
            updateTabTextColor(tab, true);
            setSelectedFilter(filter);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Also recolors the placeholder tab, whose custom view is a TextView too.
            updateTabTextColor(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void updateTabTextColor(TabLayout.Tab tab, boolean selected) {
        // Only TextView custom views are recolored; other tabs are left unchanged.
        if (tab != null && tab.getCustomView() != null && tab.getCustomView() instanceof TextView) {
            ((TextView) tab.getCustomView()).setTextColor(getResources().getColor(selected?R.color.main_color:R.color.light_text_color));
        }
    }

    private boolean hasFilters() {
        return filters != null;
    }

    @Click(R.id.tv_more)
    protected void onMoreClick() {
        // No popup when there is no overflow list or it is empty.
        if (filters == null || moreFilters == null || moreFilters.isEmpty()) {
            return;
        }
        setArrowIcon(R.drawable.icon_sku_size_arrow_up);
        PopupManager.showAsDropDown(getContext(), getMorePopup());
    }


    /**
     * The first non-null list wins and later calls are ignored; passing null still runs buildTabs
     * but leaves a later call free to build.
     */
    public void setData(List<SkuDealData.DealFilter> filters) {
        if (hasFilters()) {
            return;
        }
        this.filters = filters;
        buildTabs();
    }

    public interface FilterSelectListener {
        void onFilterSelected(SkuDealData.DealFilter selected);
    }
}
