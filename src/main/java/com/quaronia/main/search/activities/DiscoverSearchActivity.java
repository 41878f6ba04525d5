/*
 * Hosts a search box above a four-page pager of SearchResultFragment pages (general, user, tag and
 * location), with a SegmentController bound to the pager as its tab strip. Edits, keyboard actions
 * and page changes go to listener objects built with this activity. Those listeners read and
 * change currentPage, and push a keyword into the page at that index, through the static
 * accessors. The DiscoverSearchActivity_ subclass binds the view fields and then calls initViews,
 * which must run before any keyword is loaded. Resuming with an empty box reloads the current
 * page, clearing empties the box and reloads, and cancelling hides the keyboard and closes.
 */
package com.quaronia.main.search.activities;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.search.fragments.SearchResultFragment;
import com.quaronia.main.search.fragments.SearchResultFragment_;
import com.quaronia.main.views.SegmentController;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.AppInfo;
import unnamed.SearchEditorActionListener;
import unnamed.SearchPageChangeListener;
import unnamed.SearchPagerAdapter;
import unnamed.SearchTextWatcher;
import com.quaronia.main.search.data.SearchType;

@EActivity
public class DiscoverSearchActivity extends BaseActivity {

    @SuppressWarnings("unused")
    private static final String TAG = DiscoverSearchActivity.class.getSimpleName();

    @ViewById
    public NiceEmojiEditText searchEdit;

    @ViewById
    public ImageButton clearWordBtn;

    @ViewById
    public Button cancelBtn;

    @ViewById
    public ViewPager viewPager;

    @ViewById
    public SegmentController segmentController;

    private SearchPagerAdapter pagerAdapter;

    /**
     * The index in this list equals the pager position and currentPage: 0 general, 1 user, 2 tag,
     * 3 location, as fixed by initViews.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the page that receives keywords. It starts at 0 and changes only through
     * setCurrentPage. loadCurrentFragment indexes fragments with it directly, so it must stay
     * within 0 to 3.
     */
    private int currentPage;

    /**
     * Built during construction with this activity, before any view exists; initViews attaches it
     * and the two listeners below.
     */
    private TextWatcher searchTextWatcher = new SearchTextWatcher(this);

    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new SearchPageChangeListener(this);

    public DiscoverSearchActivity() {
        currentPage = 0;
    }

    // Accessors used by the listener classes
    public static int getCurrentPage(DiscoverSearchActivity activity) {
        return activity.currentPage;
    }

    public static int setCurrentPage(DiscoverSearchActivity activity, int page) {
        activity.currentPage = page;
        return page;
    }

    public static void loadKeyword(DiscoverSearchActivity activity, String keyword) {
        activity.loadCurrentFragment(keyword);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the two given animations replace the default transition for
        // this close.
        this.overridePendingTransition(R.anim.discover_search_activity_override_pending_transition, R.anim.discover_search_activity_override_pending_transition_2);
    }

    @AfterViews
    public void initViews() {
        searchEdit.addTextChangedListener(searchTextWatcher);
        searchEdit.setOnEditorActionListener(editorActionListener);
        searchEdit.setHint(getString(R.string.discover_search_activity_string));
        // Clearing first keeps exactly four pages if initViews runs again, instead of appending a
        // second set.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        fragments.add(SearchResultFragment_.builder().types(SearchType.GENERAL).create());
        fragments.add(SearchResultFragment_.builder().types(SearchType.USER).create());
        fragments.add(SearchResultFragment_.builder().types(SearchType.TAG).create());
        fragments.add(SearchResultFragment_.builder().types(SearchType.LOCATION).create());
        pagerAdapter = new SearchPagerAdapter(
                this.getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 with four pages keeps every created page attached, so switching tabs does
        // not destroy a page's loaded results.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(pageChangeListener);

        segmentController.setAverageTab(true);
        segmentController.setViewPager(viewPager);
        // Labels are matched to pages by position, so this order must follow the fragments list.
        segmentController.setItems(new int[]{
                R.string.discover_search_activity_items
                , R.string.discover_search_activity_items_2
                , R.string.discover_search_activity_items_4
                , R.string.discover_search_activity_items_3});

        searchEdit.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trimming makes a box holding only spaces count as empty.
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // 如果keyword为空，重新加载数据
            loadCurrentFragment(keyword);
        }
    }

    @Click
    public void cancelBtnClick() {
        AppInfo.hideKeyboard(this, searchEdit);
        this.finish();
    }

    @Click
    public void clearWordBtnClick() {
        searchEdit.setText("");
        clearWordBtn.setVisibility(View.GONE);
        loadCurrentFragment("");
    }

    /**
     * Only the page at currentPage gets the keyword; the cast requires every entry in fragments to
     * be a SearchResultFragment.
     */
    private void loadCurrentFragment(String keyword) {
        ((SearchResultFragment) fragments.get(currentPage)).loadData(keyword);
    }
}
