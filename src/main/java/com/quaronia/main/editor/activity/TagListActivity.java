/*
 * Screen for choosing a topic tag, with tabbed topic lists and a search box. initViews wires the
 * search field and pager listeners, adds a hidden search fragment and starts an asynchronous load
 * of topic tabs. On success the tab list feeds the pager adapter, and then the TabLayout is built
 * from it. On failure both are set up with null, which hides the tabs. Typing in the search field
 * switches between the pager with its tabs and the search fragment's container, and sends the
 * trimmed text to the fragment as its keyword. Clearing the search box, or losing focus through
 * hideKeyboard, switches back.
 */
package com.quaronia.main.editor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.editor.adapter.TagListFragmentPageAdapter;
import com.quaronia.main.editor.bean.TopicTabs;
import com.quaronia.main.editor.fragment.TagSearchFragment;
import com.quaronia.main.editor.fragment.TagSearchFragment_;
import com.quaronia.main.editor.prvdr.TopicRequests;
import com.quaronia.main.fragments.Reloadable;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tag_topic_list)
public class TagListActivity extends BaseActivity {
    private static final String TAG = "TagListActivity";

    @ViewById(R.id.et_search)
    protected NiceEmojiEditText searchEditText;

    @ViewById(R.id.search_layout)
    protected RelativeLayout searchLayout;

    @ViewById(R.id.tv_search)
    protected DrawableCenterTextView searchTextView;

    @ViewById(R.id.tab_layout)
    protected TabLayout tabLayout;

    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;

    @ViewById(R.id.iv_clear_search)
    protected ImageView clearSearchIcon;

    @ViewById(R.id.content)
    protected FrameLayout contentContainer;

    @Extra
    protected String currentSelectTopic;

    /**
     * Stays -1 unless the launch intent supplies it. It is handed on unchanged to the search
     * fragment and the page adapter.
     */
    @Extra
    protected int inputIndex = -1;

    /**
     * Pattern passed to the search fragment and page adapter. An intent carrying this key with a
     * null value replaces the default with null.
     */
    @Extra
    protected String format = "#%s#";

    private TagSearchFragment searchFragment;

    private List<TopicTabs.ListBean> tabList;
    private TagListFragmentPageAdapter pageAdapter;
    /**
     * Records whether the last load produced any tabs, so that clearing the search text can
     * restore the TabLayout only when there is something to show.
     */
    private boolean hasTabs = false;

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The raw text is tested here, not the trimmed one: typing "  " takes the else branch
            // and shows the search container, while getSearchText passes the fragment an empty
            // keyword.
            if (TextUtils.isEmpty(charSequence.toString())) {
                clearSearchIcon.setVisibility(View.GONE);
                contentContainer.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(hasTabs ? View.VISIBLE : View.GONE);

                // isAdded stays false until the asynchronous add in addSearchFragment has run.
                // Text typed before then only toggles visibility and sends no keyword.
                if (searchFragment != null && searchFragment.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.hide(searchFragment);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                clearSearchIcon.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                if (searchFragment != null && searchFragment.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.show(searchFragment);
                    transaction.commitAllowingStateLoss();
                    // Sent on every change, so the fragment's keyword tracks each keystroke, not
                    // only the IME action.
                    searchFragment.setKeyword(getSearchText());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }


    };

    private TextView.OnEditorActionListener editorActionListener =
            (textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent);

    /**
     * Only the tab created as selected starts with white text. After that, updateTabTextColor
     * recolors tabs as the selection moves.
     */
    private TextView createTabView(int tabPosition, boolean isSelected) {
        NiceEmojiTextView tabTextView = new NiceEmojiTextView(this);
        tabTextView.setTextSize(12);
        tabTextView.setTextColor(isSelected ?
                getResources().getColor(R.color.Whole_white) : getResources().getColor(R.color.main_color));
        // Reads tabList, which onTabsLoaded assigns before setupTabs runs, so this is not reached
        // with a null list.
        tabTextView.setText(tabList.get(tabPosition).getTopicTitle());
        tabTextView.setMaxLines(1);
        tabTextView.setGravity(Gravity.CENTER);
        tabTextView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        );
        return tabTextView;
    }

    private void loadTopicTabs() {
        // The tabs are fetched on the io scheduler and delivered on the main thread, because both
        // callbacks touch views. The subscription is registered through addDisposable.
        addDisposable(TopicRequests.loadTopicTabs().subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(this::onTabsLoaded, this::onTabsError));
    }

    private void addSearchFragment() {
        searchFragment = TagSearchFragment_.builder()
                .inputIndex(inputIndex)
                .format(format)
                .build();
        // The fragment is added already hidden, so the pager shows first; the text watcher later
        // shows or hides it. The commit is asynchronous and tolerates state loss.
        getSupportFragmentManager().beginTransaction().add(R.id.content, searchFragment).hide(searchFragment).commitAllowingStateLoss();
    }

    private void setupTabs(List<TopicTabs.ListBean> tabs) {
        // Covers both the error path, which passes null, and an empty result: the tab strip stays
        // hidden and no listener or custom view is set up.
        if (tabs == null || tabs.isEmpty()) {
            hasTabs = false;
            tabLayout.setVisibility(View.GONE);
            return;
        }
        hasTabs = true;
        tabLayout.setVisibility(View.VISIBLE);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextColor(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextColor(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab reloads its page, provided that page's fragment
                // implements Reloadable.
                Fragment fragment = pageAdapter.getItem(tab.getPosition());
                if (fragment instanceof Reloadable) {
                    ((Reloadable) fragment).reload();
                }
            }
        });

        // Rebuilds the tabs from the pager's adapter, which is why onTabsLoaded calls
        // setupViewPager first. Without an adapter, tabCount below would be zero.
        tabLayout.setupWithViewPager(viewPager);
        // The TabLayout's first child is taken as the strip that holds one LinearLayout per tab.
        // Its children are restyled below.
        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
        mTabStrip.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        int tabCount = tabLayout.getTabCount();

        for (int i = 0; i < tabCount; i++) {
            LinearLayout tabView = (LinearLayout) mTabStrip.getChildAt(i);
            mTabStrip.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            tabView.setBackground(ContextCompat.getDrawable(this, R.drawable.background_tab_item));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ScreenUtils.dp2px(72),
                    ScreenUtils.dp2px(24)
            );

            // Margins for three tabs: tab 0 gets 16dp left and 8dp right, tab 1 gets 8dp right,
            // and tab 2 gets 16dp right because the last-tab rule overwrites the 8dp. A single tab
            // gets 16dp on both sides.
            if (i == 0) {
                params.leftMargin = ScreenUtils.dp2px(16);
            }

            if (i < tabCount - 1) {
                params.rightMargin = ScreenUtils.dp2px(8);
            }

            if (i == tabCount - 1) {
                params.rightMargin = ScreenUtils.dp2px(16);
            }
            tabView.setLayoutParams(params);


            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The custom view is created with tab 0 selected, matching the pager's start at
                // item 0 in setupViewPager.
                tab.setCustomView(createTabView(i, i == 0));
            }
        }
    }

    private void setupViewPager(List<TopicTabs.ListBean> tabs) {
        pageAdapter = new TagListFragmentPageAdapter(getSupportFragmentManager(), inputIndex, format, currentSelectTopic);
        pageAdapter.setTabs(tabs);
        pageAdapter.setHideKeyBoardListener(() -> {
            hideKeyboard();
        });
        viewPager.setAdapter(pageAdapter);
        // The limit equals the tab count, so the pages stay alive instead of being recreated while
        // swiping. With no tabs it falls back to 1.
        viewPager.setOffscreenPageLimit((tabs == null || tabs.isEmpty()) ? 1 : tabs.size());
        viewPager.setCurrentItem(0);
    }

    private void onTabsLoaded(TopicTabs tabs) throws Exception {
        // Assigned before setupTabs, because createTabView indexes this list.
        tabList = tabs.getTabList();
        setupViewPager(tabs.getTabList());
        setupTabs(tabs.getTabList());
    }

    private void onTabsError(Throwable t) throws Exception {
        // A failed load still installs an adapter, with null tabs, and hides the TabLayout.
        // hasTabs becomes false.
        setupViewPager(null);
        setupTabs(null);
    }

    private void hideKeyboard() {
        KeyboardUtils2.hideKeyboard(searchEditText);
        // Clearing focus fires onSearchFocusChanged(false), which collapses the search layout back
        // to the search label.
        searchEditText.clearFocus();
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            searchTextView.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchTextView.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }
    }

    private boolean onTabTouch(View v, MotionEvent event) {
        hideKeyboard();
        // Returns false so the TabLayout still handles the touch and tab taps keep working.
        return false;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        try {
            // An empty trimmed query is not sent. Exceptions from setKeyword are caught and
            // printed, so the keyboard is still hidden below.
            if (!TextUtils.isEmpty(getSearchText()) && searchFragment != null && searchFragment.isAdded()) {
                searchFragment.setKeyword(getSearchText());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike hideKeyboard, this keeps focus, so the expanded search bar stays open after
        // submitting.
        KeyboardUtils2.hideKeyboard(searchEditText);
        // true marks the IME action as handled.
        return true;
    }

    private void updateTabTextColor(TabLayout.Tab tab, boolean isSelected) {
        if (tab != null && tab.getCustomView() != null && tab.getCustomView() instanceof TextView) {
            ((TextView) tab.getCustomView())
                    .setTextColor(isSelected ? getResources().getColor(R.color.Whole_white) : getResources().getColor(R.color.main_color));
        }
    }

    @AfterViews
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        // Focus is cleared before the focus listener is attached, so the screen starts with the
        // search label shown.
        searchEditText.clearFocus();
        searchEditText.addTextChangedListener(searchTextWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
        searchEditText.setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(view, hasFocus));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Any pager drag or settle also dismisses the keyboard and, through hideKeyboard,
                // the search bar.
                hideKeyboard();
            }
        });
        tabLayout.setOnTouchListener((view, motionEvent) -> onTabTouch(view, motionEvent));
        // The search fragment is added before tabs are requested, so its add transaction is queued
        // ahead of any adapter work.
        addSearchFragment();
        loadTopicTabs();
    }

    @Click(R.id.cancel_btn)
    public void onCancelClick(View view) {
        KeyboardUtils2.hideKeyboard(searchEditText);
        // Hides the keyboard first, so it does not linger over the previous screen.
        finish();
    }

    @Click(R.id.tv_search)
    public void onSearchClick(View view) {
        searchTextView.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEditText.requestFocus();
        // The focus request alone would switch the layouts through onSearchFocusChanged. Setting
        // visibility here as well ensures the field is shown before the keyboard opens.
        KeyboardUtils2.showKeyboard(searchEditText);
    }

    private String getSearchText() {
        // Trimmed, so "  tag " is sent as "tag".
        return searchEditText.getText().toString().trim();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Instance state is not saved.
    }

    @Click(R.id.iv_clear_search)
    protected void onClearClick() {
        // Emptying the text runs the watcher's empty branch: the search fragment is hidden and the
        // pager, and the tabs if any, come back.
        searchEditText.setText("");
    }
}
