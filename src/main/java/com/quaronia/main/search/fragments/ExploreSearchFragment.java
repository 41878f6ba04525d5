/*
 * Hosts a two-page search screen with a text input on top and a ViewPager below, whose pages are
 * NewSearchFragment instances for users (position 0) and tags (position 1). Edits flow through the
 * TextWatcher into onQueryChanged of the page at currentPage. The keyboard action runs a full
 * search on that page. Swiping updates currentPage and sends the current text to the page now
 * shown. Pages write back into the input through a SearchListener. Every page lookup goes through
 * fragmentsByPosition, which initViews creates and the adapter fills, so initViews must run before
 * any listener fires.
 */
package com.quaronia.main.search.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.NewSearchFragment;
import com.quaronia.main.fragments.NewSearchFragment_;
import com.quaronia.main.fragments.SearchFragment;
import com.quaronia.main.views.SegmentController;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索面板.
 *
 */
@EFragment
public class ExploreSearchFragment extends BaseFragment implements SearchFragment.LongClickGuard {
    private static final String TAG = "ExploreSearchFragment";

    /**
     * 屏蔽 hot 的user.
     */
    @FragmentArg
    protected boolean blockHotUser;

    @ViewById(R.id.search_txt)
    protected NiceEmojiEditText searchInput;
    @ViewById(R.id.searchViewPager)
    protected ViewPager viewPager;
    @ViewById(R.id.search_cancel_btn)
    protected ImageButton cancelButton;
    @ViewById(R.id.segment_controller)
    protected SegmentController segmentController;
    private SearchPagerAdapter pagerAdapter;

    /**
     * Pages keyed by ViewPager position, filled in instantiateItem. Each listener below casts the
     * entry for currentPage to NewSearchFragment. The listeners wrapped in try blocks print the
     * stack trace of any exception and go on.
     */
    private Map<Integer, Fragment> fragmentsByPosition;
    // 是否已清空
    private boolean cleared = true;
    // 是否有字符
    private boolean hadText = true;
    // 输入框内容
    private String searchText = "";
    // 当前tab
    private int currentPage;
    // 是否已加载过
    private boolean hasLoadedTag;
    /**
     * Set true in initViews because the user tab is the first page shown, so an empty-text visit
     * back to it skips the first-visit branch. hasLoadedTag starts false and is set on the first
     * empty-text visit to the tag tab.
     */
    private boolean hasLoadedUser;

    /**
     * Page positions, which must match the cases in getItem and the order of the two segment
     * labels in initViews. getCount reports 2, so PAGE_OTHER is outside the pages the pager shows.
     */
    private static final int TAB_USER = 0;
    private static final int TAB_TAG = 1;
    private static final int PAGE_OTHER = 2;

    /**
     * 监听文字输入框改变的事件
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // Any edit, clearing included, shows the clear button and marks the input not cleared.
        // afterTextChanged runs after this and hides the button again when the trimmed text is
        // empty.
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            cancelButton.setVisibility(View.VISIBLE);
            cleared = false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // Trimming makes whitespace-only input count as empty. It also means trailing
                // spaces do not resend a query, because the trimmed value still equals searchText.
                String text = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    // hadText makes the reset run once per change to empty. For example, deleting
                    // "ab" down to "" resets the page, and a later empty edit such as typing a
                    // space does nothing. It starts true, so the first empty edit also resets.
                    if (hadText) {
                        searchText = "";
                        ((NewSearchFragment) fragmentsByPosition.get(currentPage)).onQueryChanged("");
                        cancelButton.setVisibility(View.GONE);
                        cleared = true;
                    }
                    hadText = false;
                } else {
                    hadText = true;
                    // Only a changed query is forwarded, so typing "cat" and then "cat " calls
                    // onQueryChanged once for "cat".
                    if (!searchText.equals(text)) {
                        searchText = text;
                        ((NewSearchFragment) fragmentsByPosition.get(currentPage)).onQueryChanged(text);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * On the keyboard action, runs a full search on the current page with the untrimmed text when
     * it is not empty. The keyboard is hidden either way, and returning true consumes the action.
     */
    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        try {
            if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                ((NewSearchFragment) fragmentsByPosition.get(currentPage)).search(searchInput.getText().toString(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SysUtilsNew.hideSoftInput(getActivity(), searchInput);
        return true;
    };

    /**
     * 滑动监听器.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            try {
                Log.i(TAG, "on page selected >>>>>>>>>" + position);
                // currentPage must change before the lookup below, so the query reaches the page
                // now shown. That page always gets the current trimmed text, which keeps both tabs
                // in step with the input.
                currentPage = position;

                String text = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }

                // True when the input is empty. Together with hasLoadedUser or hasLoadedTag it
                // picks out the first empty-text visit to a tab, which sends the empty query again
                // and marks that tab loaded.
                boolean needIgnoreThisPage = TextUtils.isEmpty(text);

                ((NewSearchFragment) fragmentsByPosition.get(currentPage)).onQueryChanged(text);
                switch (position) {
                    // user 搜索框
                    case TAB_USER:
                        // The hint follows the tab, so the input shows which kind of result it
                        // searches.
                        searchInput.setHint(R.string.search_user);
                        if (!hasLoadedUser && needIgnoreThisPage) {
                            ((NewSearchFragment) fragmentsByPosition.get(currentPage)).onQueryChanged(text);
                            hasLoadedUser = true;
                        }
                        break;
                    // tag 搜索框
                    case TAB_TAG:
                        searchInput.setHint(R.string.search_tag);
                        if (!hasLoadedTag && needIgnoreThisPage) {
                            ((NewSearchFragment) fragmentsByPosition.get(currentPage)).onQueryChanged(text);
                            hasLoadedTag = true;
                        }
                        break;
                    // 其它
                    case PAGE_OTHER:
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Click({R.id.cancel_btn, R.id.search_cancel_btn})
    public void onCancelClick(View v) {
        // cancel_btn hides the keyboard and closes the host activity. search_cancel_btn empties
        // the input and resets the current page to the empty query.
        switch (v.getId()) {
            case R.id.cancel_btn:
                SysUtilsNew.hideSoftInput(getActivity(), searchInput);
                getActivity().finish();
                break;
            case R.id.search_cancel_btn:
                // setText("") also runs the TextWatcher, and its onTextChanged shows the button
                // and sets cleared false. The lines after it hide the button and set cleared
                // again.
                searchInput.setText("");
                cancelButton.setVisibility(View.GONE);
                ((NewSearchFragment) fragmentsByPosition.get(currentPage)).onQueryChanged("");
                cleared = true;
                break;
            default:
                break;
        }
    }

    /**
     * 用于创建实例，传入参数
     */
    public static ExploreSearchFragment newInstance(Bundle args) {
        ExploreSearchFragment fragment = new ExploreSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_search, inflater, container, savedInstanceState);
    }

    @AfterViews
    protected void initViews() {
        Log.e(TAG, "initViews");
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);

        // The map must exist before setAdapter, because the adapter starts calling
        // instantiateItem, which writes into it.
        fragmentsByPosition = new ArrayMap<>();
        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        segmentController.setAverageTab(true);
        segmentController.setViewPager(viewPager);
        segmentController.setItems(new int[] {R.string.user, R.string.tag});

        // Focuses the input; onViewCreated then opens the keyboard.
        searchInput.requestFocus();
        hasLoadedUser = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SysUtilsNew.showSoftInput(getActivity(), view);
    }

    @Override
    public boolean canLongClick() {
        // Long clicks are allowed only while the input is cleared, and any text change sets
        // cleared false.
        return cleared;
    }

    public void setSearchText(String text) {
        // Goes through the TextWatcher, so the current page gets onQueryChanged with the trimmed
        // text unless it equals searchText.
        searchInput.setText(text);
    }

    /**
     * FragmentPagerAdapter keeps created pages in the child FragmentManager and calls getItem only
     * for a position that has no fragment yet. instantiateItem records the page in either case.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {
        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.d(TAG, "ShowIndexListFragmentAdapter getItem " + position);
            NewSearchFragment searchFragment = null;
            try {
                switch (position) {
                    case TAB_USER:
                        // Only the user page gets blockHotUser. Both pages get a callback that
                        // writes the keyword back into the input, which in turn runs the
                        // TextWatcher.
                        searchFragment = NewSearchFragment_.builder().pageType(TAB_USER).blockHotUser(blockHotUser).build();
                        searchFragment.setCallback(new NewSearchFragment.SearchListener() {
                            @Override
                            public void onKeywordChanged(String q) {
                                setSearchText(q);
                                // An empty keyword skips setSelection. For "cat" the cursor moves
                                // to index 3, the end of the text.
                                if (!TextUtils.isEmpty(q)) {
                                    searchInput.setSelection(q.length());
                                }
                            }
                        });
                        break;
                    case TAB_TAG:
                        searchFragment = NewSearchFragment_.builder().pageType(TAB_TAG).build();
                        searchFragment.setCallback(new NewSearchFragment.SearchListener() {
                            @Override
                            public void onKeywordChanged(String q) {
                                setSearchText(q);
                                if (!TextUtils.isEmpty(q)) {
                                    searchInput.setSelection(q.length());
                                }
                            }
                        });
                        break;
                    case PAGE_OTHER:
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Null for any position other than the two tabs.
            return searchFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.v(TAG, "instantiateItem " + position);
            Log.d(TAG, "container " + container);

            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Recording here rather than in getItem also catches fragments the FragmentManager
            // restores after recreation, which never pass through getItem.
            fragmentsByPosition.put(position, fragment);
            return fragment;
        }


        @Override
        public int getCount() {
            // Two pages, matching the two segment labels.
            return 2;
        }
    }
}
