/*
 * Shows a follow feed and a recommend feed as two pages, with a tab bar above them. initViews
 * first builds the pager adapter from the tab types. It then links the tab layout to the pager and
 * gives each tab a text view whose colour follows selection. The recommend page is selected at
 * start. reload passes on to the fragment of the selected page.
 */
package com.quaronia.main.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.HomePageAdapter;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;
import java.util.Arrays;

import com.quaronia.common.views.horizontal.OnFeedCommentListener;
import unnamed.RoundedTabBackground;
import unnamed.DisplayUtils;

public class HomeFragment extends BaseFragment implements ReloadableFragment {

    public enum Type {
        /**
         * 关注
         */
        FOLLOW,
        /**
         * 推荐
         */
        RECOMMEND
    }

    protected ScrollableTabLayout tabLayout;

    protected ScrollableViewPager viewPager;

    private HomePageAdapter pagerAdapter;

    /**
     * Positions in tabTypes and tabTitles correspond; createTabView looks up each title by tab
     * position.
     */
    private final Type[] tabTypes = new Type[] {Type.FOLLOW, Type.RECOMMEND};

    private final String[] tabTitles = new String[] {"关注", "推荐"};
    /**
     * Must be set before initViews: setupViewPager hands it to the adapter once, and a later set
     * does not reach the adapter.
     */
    private OnFeedCommentListener feedCommentListener;

    protected void initViews() {
        this.setupViewPager();
        this.setupTabLayout();
    }

    private void setupViewPager() {
        pagerAdapter = new HomePageAdapter(getChildFragmentManager());
        pagerAdapter.setOnFeedCommentListener(feedCommentListener);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps the other page's fragment alive when switching between the two tabs.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter.setTypes(Arrays.asList(this.tabTypes));
    }

    private void setupTabLayout() {
        // Added before setupWithViewPager, so a selection made through the pager also recolours
        // the tab views.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    updateTabColor(tab, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    updateTabColor(tab, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The TabLayout's first child is the strip that holds the tab views; its background and
        // gravity are set on it directly.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        tabStrip.setBackground(new RoundedTabBackground(
                tabStrip,
                DisplayUtils.dp2px(30f),
                DisplayUtils.dp2px(2f),
                0,
                DisplayUtils.dp2px(4f)));
        tabStrip.setGravity(Gravity.CENTER);

        tabLayout.setScrollable(false);
        // Linking to the pager rebuilds the tabs from the adapter, so custom views can only be set
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Tab 0 starts in the active colour; the switch to page 1 below goes through the
                // listener, which recolours both tabs.
                tab.setCustomView(createTabView(i, i == 0));
            }
        }

        //默认是推荐
        viewPager.setCurrentItem(1);
    }

    private View createTabView(int pos, boolean isActive) {
        TextView tabTextView = new TextView(getContext());
        tabTextView.setTextColor(getResources().getColor(isActive ? R.color.main_color : R.color.hint_text_color));
        tabTextView.setTextSize(16f);
        tabTextView.getPaint().setFakeBoldText(true);
        tabTextView.setText(tabTitles[pos]);
        tabTextView.setMaxLines(1);
        tabTextView.setGravity(Gravity.CENTER);
        tabTextView.setIncludeFontPadding(false);
        tabTextView.setPadding(0, 0, 0, DisplayUtils.dp2px(3f));
        return tabTextView;
    }

    /**
     * 根绝是否选中状态更新颜色
     */
    private void updateTabColor(TabLayout.Tab tab, boolean isActive) {
        // Only custom views that are TextViews are recoloured; any other tab is left as it is.
        if (tab != null && tab.getCustomView() != null && tab.getCustomView() instanceof TextView) {
            ((TextView) tab.getCustomView()).setTextColor(getResources().getColor(isActive ? R.color.main_color : R.color.hint_text_color));
        }
    }


    @Override
    public void reload() {
        // Returns when there is no context, the views are not set up yet, or no tab is selected
        // (position -1).
        if (getContext() == null || pagerAdapter == null ||
                tabLayout == null || tabLayout.getSelectedTabPosition() < 0) {
            return;
        }

        if (tabLayout.getSelectedTabPosition() < pagerAdapter.getCount()) {
            int selected = tabLayout.getSelectedTabPosition();
            // Each page fragment is cast to ShowFeedFragmentV2, and the selected one reloads its
            // feed.
            ShowFeedFragmentV2 fragment = (ShowFeedFragmentV2) pagerAdapter.getFragment(selected);
            fragment.reload();
        }
    }

    public void setOnFeedCommentListener(OnFeedCommentListener feedCommentListener) {
        this.feedCommentListener = feedCommentListener;
    }
}
