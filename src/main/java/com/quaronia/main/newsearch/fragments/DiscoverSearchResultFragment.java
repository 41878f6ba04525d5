/*
 * Shows search results for one keyword as three swipeable tabs (all, users and goods), with a
 * read-only search box on top. setSearchParams stores the keyword and start page. initViews then
 * fills the box, builds the pager adapter, builds the tab strip on that pager with coloured text
 * labels, logs entry and jumps to the start page. Tab and page selection recolour the tab text,
 * set the current analytics scene module and log a tab switch, while taps on the box, cancel or
 * back hand a keyword (or an empty one) to the activity's search listener. Showing the fragment
 * again re-runs initViews.
 */
package com.quaronia.main.newsearch.fragments;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.newsearch.DiscoverSearchActivity;
import com.quaronia.main.newsearch.adapters.SearchResultPageAdapter;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.ScreenUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_discover_search_result)
public class DiscoverSearchResultFragment extends BaseFragment {

    /**
     * Set by setSearchParams and read by initViews, so they take effect only if set before the
     * views are bound or before the fragment is shown again; initialPage otherwise stays 0.
     */
    private String searchKey;
    private int initialPage;

    @ViewById(R.id.layout_search)
    protected ViewGroup searchLayout;

    @ViewById(R.id.search_txt)
    protected NiceEmojiEditText searchEditText;

    @ViewById(R.id.search_cancel_btn)
    protected ImageButton searchCancelButton;

    @ViewById(R.id.tab_layout)
    protected ScrollableTabLayout tabLayout;

    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;

    private SearchResultPageAdapter pageAdapter;
    private DiscoverSearchActivity.SearchListener searchActionListener;
    // The first tab switch log is reported as a default load, later ones as user actions
    private boolean firstTabSwitch = true;

    public enum SearchCategory {
        ALL,
        USER,
        SKU
    }

    /**
     * Position i of the pager, the tabs and these two arrays all refer to the same category, which
     * is why index 2 means SKU in tabSwitchCallback, updateSceneModule and initViews' 0–2 check.
     */
    private final SearchCategory[] categories = {SearchCategory.ALL, SearchCategory.USER, SearchCategory.SKU};
    private final String[] tabTitles = {"全部", "用户", "好货"};

    /**
     * Lets a result page jump straight to the SKU tab at index 2. Passing false skips the scroll
     * animation, but onPageSelected still fires when the page changes, so the scene module is
     * updated and the switch is logged.
     */
    private TabSwitchCallback tabSwitchCallback = new TabSwitchCallback() {
        @Override
        public void onSwitchToSkuTab() {
            viewPager.setCurrentItem(2, false);
        }
    };

    public interface TabSwitchCallback {
        void onSwitchToSkuTab();
    }

    private View createTabView(int position, boolean isSelected) {
        TextView textView = new TextView(getContext());
        int textColor = isSelected ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.hint_text_color);
        textView.setTextColor(textColor);
        textView.setTextSize(16.0f);
        textView.getPaint().setFakeBoldText(true);
        textView.setText(tabTitles[position]);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        int paddingH = 0;
        int paddingT = 0;
        int paddingB = ScreenUtils.dp2px(3.0f);
        int paddingE = 0;
        textView.setPadding(paddingH, paddingT, paddingE, paddingB);
        return textView;
    }

    private void setupTabs() {
        // Clearing first matters because initViews runs again each time the fragment is shown;
        // without it, every showing would stack one more selection listener.
        tabLayout.clearOnTabSelectedListeners();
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

        // setupWithViewPager recreates the tabs from the adapter that setupViewPager installed, so
        // it must run after that. The custom views are attached afterwards because the tabs are
        // rebuilt by this call.
        tabLayout.setScrollable(false);
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Only the pager's current tab starts in the selected colour. A different
                // initialPage is recoloured by the selection listener when the page changes.
                tab.setCustomView(createTabView(i, i == viewPager.getCurrentItem()));
            }
        }
    }

    private void setupViewPager() {
        // A fresh adapter is built on every initViews call, carrying the keyword and the three
        // categories in tab order. An offscreen limit of 2 keeps all three pages alive whichever
        // one is showing.
        pageAdapter = new SearchResultPageAdapter(getChildFragmentManager());
        pageAdapter.setPageListener(tabSwitchCallback);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(2);

        pageAdapter.setKeyword(searchKey);
        pageAdapter.setResultTypes(Arrays.asList(categories));

        // This also drops the tab strip's own page listener from a previous showing. Because it
        // runs before setupTabs, which re-adds that listener, swiping still moves the tab
        // indicator; swapping the two setup calls would lose it.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSceneModule(position);
            }
        });
    }

    private void logEnterSearchResult() {
        // Logs only when hosted by DiscoverSearchActivity; any exception from the log call is
        // printed and ignored.
        if (getActivity() instanceof DiscoverSearchActivity) {
            try {
                Map<String, String> extData = new HashMap<>();
                extData.put("search_key", searchKey);
                NiceLogAgent.onXLogEvent("enterDiscoverSearchResult", extData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logSwitchTab() {
        try {
            Map<String, String> extData = new HashMap<>();
            // The first switch after creation reports default_load. The flag is cleared only if
            // the log call doesn't throw, so after a failed first log the next switch is still
            // reported as default.
            extData.put("action_type", firstTabSwitch ? "default_load" : "by_user");
            extData.put("search_key", searchKey);
            NiceLogAgent.onXLogEvent("switchSearchTab", extData);
            firstTabSwitch = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSceneModule(int position) {
        // Maps page 0, 1 and 2 to the all, user and goods scene modules. Any other position leaves
        // the module unchanged but is still logged as a tab switch.
        switch (position) {
            case 0 -> SceneModuleConfig.setCurrentModule("composite_search_all_result");
            case 1 -> SceneModuleConfig.setCurrentModule("composite_search_user_result");
            case 2 -> SceneModuleConfig.setCurrentModule("composite_search_goods_result");
        }
        logSwitchTab();
    }

    private void updateTabColor(TabLayout.Tab tab, boolean isSelected) {
        // Only TextView custom views, as made by createTabView, are recoloured; tabs without one
        // are skipped.
        if (tab != null && tab.getCustomView() != null) {
            View customView = tab.getCustomView();
            if (customView instanceof TextView) {
                TextView tv = (TextView) customView;
                int textColor = isSelected ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.hint_text_color);
                tv.setTextColor(textColor);
            }
        }
    }

    @AfterViews
    protected void initViews() {
        // The box only displays the current keyword: the cursor is hidden, and taps go to the
        // listener instead of editing here.
        searchEditText.setText(searchKey);
        searchEditText.setCursorVisible(false);
        searchCancelButton.setVisibility(View.VISIBLE);

        setupViewPager();

        setupTabs();
        logEnterSearchResult();

        // Only 0–2 is accepted. For example, with initialPage 0 on a fresh adapter the pager is
        // already on page 0 and fires no selection event, so the explicit updateSceneModule call
        // is what sets the module and logs the switch.
        if (initialPage >= 0 && initialPage < 3) {
            viewPager.setCurrentItem(initialPage);
            updateSceneModule(initialPage);
        }
    }

    @Click({R.id.layout_search, R.id.search_txt})
    public void onSearchClick(View view) {
        // Passes the current keyword on; without a listener the tap does nothing.
        if (searchActionListener != null) {
            searchActionListener.onSearchInput(searchKey);
        }
    }

    @Click({R.id.search_cancel_btn, R.id.iv_back})
    public void onClearClick(View view) {
        // Cancel and back both clear the box and report an empty keyword.
        searchEditText.setText("");
        if (searchActionListener != null) {
            searchActionListener.onSearchInput("");
        }
    }

    @Touch(R.id.search_txt)
    public void onSearchTouch(View view) {
        if (searchActionListener != null) {
            searchActionListener.onSearchInput(searchKey);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing re-registers the page with SceneModuleConfig and re-runs initViews, which
            // rebuilds the adapter and tabs and logs again. Hiding clears the manually set top
            // module before popping the page.
            SceneModuleConfig.pushPage(this.getPageId());
            initViews();
        } else {
            SceneModuleConfig.clearManualModuleOnTop();
            SceneModuleConfig.popPage(this.getPageId());
        }
    }

    public void setSearchParams(String keyword, int position) {
        this.searchKey = keyword;
        this.initialPage = position;
    }

    public void setSearchActionListener(DiscoverSearchActivity.SearchListener listener) {
        this.searchActionListener = listener;
    }
}
