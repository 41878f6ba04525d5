/*
 * Builds the help page for one customer-service category as a tab strip over a swipeable pager,
 * with one question-list page per filter of the category. initViews runs once the views are bound:
 * it copies the filter list without nulls, then calls setupPages, setupTabs and selectCurrentTab
 * in that order. The order matters because setupWithViewPager creates the tabs from the adapter's
 * pages, and createTabView reads filterList at the same index as each tab. The listener added in
 * setupTabs passes every selection change to updateTabStyle, which gives the selected tab a bold
 * dark title and a visible underline.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceHeadConfig;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 客服中心帮助列表页
 */
@EFragment(R.layout.fragment_customer_service_question_list)
public class CustomerServiceQuestionListFragment extends BaseFragment {
    /**
     * Bound by id from the layout before initViews runs; the pager's pages are the source for the
     * tabs.
     */
    @ViewById(R.id.tab_layout)
    ScrollableTabLayout tabLayout;
    @ViewById(R.id.vp_list)
    ScrollableViewPager viewPager;
    /**
     * 分类信息
     */
    @FragmentArg
    public CustomerServiceHeadConfig.CategoryBean category;
    /**
     * Holds the child page fragments; its page count bounds the index that selectCurrentTab may
     * pass to the pager.
     */
    private NormalFragmentVPAdapter adapter;
    /**
     * Null-free copy of the category's filters; page i, tab i and filterList.get(i) all refer to
     * the same filter.
     */
    private List<CustomerServiceHeadConfig.FilterListBean> filterList;
    /**
     * 当前tab的type
     */
    private String categoryType = "";

    /**
     * Returns a title with an underline below it, or null when there is no filter or the fragment
     * is detached. The two child ids are what updateTabStyle looks up later.
     */
    private View createTabView(CustomerServiceHeadConfig.FilterListBean item) {
        Context context = getContext();
        if (item == null || context == null) {
            return null;
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(context);
        textView.setTextSize(14.0F);
        textView.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
        textView.setMaxLines(1);
        textView.setText(item.title);
        textView.setId(R.id.customer_service_category_tab_title);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(textView, linearLayoutParams);

        // The underline starts invisible, so unselected tabs show only the title until
        // updateTabStyle reveals it.
        View tabDividerLine = new View(context);
        tabDividerLine.setBackgroundColor(ContextCompat.getColor(context, R.color.black_text_color));
        tabDividerLine.setVisibility(View.INVISIBLE);
        tabDividerLine.setId(R.id.customer_service_category_tab_divider_line);
        // The underline is sized to the measured width of the title at the same 14 text size, so
        // it spans exactly the text rather than the whole tab.
        int textWidth = ScreenUtils.getTextWidth(item.title, 14.0F);
        LinearLayout.LayoutParams tabDividerParams = new LinearLayout.LayoutParams(textWidth, ScreenUtils.dp2px(2.0F));
        tabDividerParams.topMargin = ScreenUtils.dp2px(6.0F);
        root.addView(tabDividerLine, tabDividerParams);
        return root;
    }

    private void setupTabs() {
        // Added before setupWithViewPager so that the selection made while the tabs are built also
        // reaches the listener. Those early events find no custom view yet, and updateTabStyle
        // returns without doing anything.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    updateTabStyle(tab, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    updateTabStyle(tab, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Restyles as selected because selectCurrentTab may select a tab that is already
            // current, which arrives here rather than in onTabSelected.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                try {
                    updateTabStyle(tab, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        int tabSize = tabLayout.getTabCount();
        // Relies on the tab count equalling filterList.size(), which holds because each filter
        // produced exactly one page. A tab whose view could not be built keeps the default look.
        for (int i = 0; i < tabSize; i++) {
            TabLayout.Tab currentTab = tabLayout.getTabAt(i);
            View tabView = createTabView(filterList.get(i));
            if (currentTab != null && tabView != null) {
                currentTab.setCustomView(tabView);
            }
        }
    }

    /**
     * Each page gets the category's type plus its own filter id, which that page later sends with
     * its list request.
     */
    private void setupPages() {
        this.adapter = new NormalFragmentVPAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setScrollable(true);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (CustomerServiceHeadConfig.FilterListBean filter : this.filterList) {
            Fragment fragment = CustomerServiceQuestionListItemFragment_.builder()
                    .setTabType(this.categoryType)
                    .setCategoryId(filter.id)
                    .build();
            fragments.add(fragment);
        }
        this.adapter.setFragments(fragments);
    }

    /**
     * Picks the first filter flagged select and falls back to index 0. For flags [false, true,
     * true], index 1 is chosen.
     */
    private void selectCurrentTab() {
        int selectIndex = 0;
        if (this.filterList == null || this.filterList.isEmpty()) {
            return;
        }
        int size = this.filterList.size();


        for (int i = 0; i < size; i++) {
            CustomerServiceHeadConfig.FilterListBean item = this.filterList.get(i);
            if (item != null && item.select) {
                selectIndex = i;
                break;
            }
        }
        // Guards against an index beyond the adapter's pages before moving the pager.
        if (selectIndex >= 0 && this.adapter != null && selectIndex < this.adapter.getCount()) {
            viewPager.setCurrentItem(selectIndex);
        }
        // Selects the tab explicitly so that its custom view receives the selected style, even if
        // the pager was already on that page.
        TabLayout.Tab currentTab = tabLayout.getTabAt(selectIndex);
        if (currentTab != null) {
            tabLayout.selectTab(currentTab);
        }
    }

    /**
     * Switches the underline, title colour and weight between selected and unselected looks. It
     * does nothing for a null tab, a tab without a custom view, or a detached fragment.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelect) {
        Context context = getContext();

        if (tab == null || tab.getCustomView() == null || context == null) {
            return;
        }
        View customView = tab.getCustomView();
        // If a custom view lacks either id, findViewById yields null. The resulting exception is
        // caught, and the tab stays unstyled.
        try {
            TextView title = customView.findViewById(R.id.customer_service_category_tab_title);
            View dividerLine = customView.findViewById(R.id.customer_service_category_tab_divider_line);
            dividerLine.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
            int textColor = ContextCompat.getColor(context, isSelect ? R.color.black_text_color : R.color.light_text_color);
            title.setTextColor(textColor);
            title.setTypeface(isSelect ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the pager empty and the tabs unset when there is no category or it has no filters.
     */
    @AfterViews
    void initViews() {


        if (category == null || category.filterList == null || category.filterList.isEmpty()) {
            return;
        }
        this.categoryType = category.type;
        this.filterList = new ArrayList<>(category.filterList);
        // Dropping nulls keeps indexes aligned. For example, [A, null, B] becomes [A, B], giving
        // two pages, two tabs and two tab views.
        this.filterList.removeAll(Collections.singleton(null));
        setupPages();
        setupTabs();
        selectCurrentTab();
    }
}
