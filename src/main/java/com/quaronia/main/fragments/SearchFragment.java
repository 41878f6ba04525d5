/*
 * Shows search history and search results for one page type, user or tag, taken from the pageType
 * argument, in a ListView with a header title and a loading footer. Query text is read from the
 * txtSearch field in the parent fragment's view. searchType tracks the mode: 0 after
 * loadSearchHistory, 1 after searchByKeyword or searchLocalUsers, and 2 for offset-paged searches
 * started by tapping the header row after a keyword search or by scrolling to the end. Success
 * callbacks store the shown items in results, pass them to SearchAdapter2 and switch the header
 * between history and result titles, ignoring data once the fragment has no activity.
 * Long-pressing a user or tag row, when the LongClickGuard allows it, offers to delete that
 * history entry.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.SearchAdapter2;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.SearchHistoryManager;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.helpers.listeners.UserBrandListener;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.views.SearchCommonView;
import com.quaronia.main.views.SearchUserView;
import com.quaronia.ui.helpers.EndlessListViewScrollListener;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import app.api.callback.FeedCallback;
import search.model.SearchItem;

import java.util.List;
import java.util.Map;

/**
 * 搜索界面
 *
 */
public class SearchFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public static final String USER_TYPE = "user";
    public static final String TAG_TYPE = "tag";
    private static final String LOG_TAG = "SearchFragment";
    /**
     * Extra parameters returned with the latest search; passed back to the adapter on every
     * update, history loads included.
     */
    Map<String, String> searchParams;
    /**
     * 显示区域
     */
    private View contentView;
    /**
     * list view
     */
    private ListView listView;
    /**
     * 输入框控件
     */
    private EditText searchInput;
    /**
     * 搜索历史
     */
    private View headerView;
    /**
     * 列表底部的加载视图
     */
    private View footerView;
    /**
     * 数据 list view 原始数据
     */
    List<SearchItem> results;

    /**
     * Receives item actions from the adapter; onAttach takes it from the host activity only when
     * setSearchListener has not already set it, and a host that is not a UserBrandListener leaves
     * it null.
     */
    private UserBrandListener searchListener;

    /**
     * Created in onAttach once arguments are present, so it exists before onCreate loads history
     * and before onCreateView attaches it to the list.
     */
    SearchAdapter2 adapter;
    /**
     * 进度条,长时间进行数据读取的时候显示
     */
    ProgressBar progressBar;
    /**
     * 搜索关键字
     */
    String keyword;
    /**
     * 页面类型
     */
    String pageType;

    private Drawable searchIcon;
    /**
     * 当前界面的搜索类型：0 搜索历史，1 关键字搜索，2 分页搜索
     */
    private int searchType;
    /**
     * Offset returned for the following page; only the end-of-list handler reads it, and only
     * while searchType is 2.
     */
    private int nextOffset;
    /**
     * Decides whether long presses are handled; when unset, the exception raised in
     * onItemLongClick is caught and the press is left unhandled.
     */
    private LongClickGuard longClickGuard;

    public SearchFragment() {
    }

    /**
     * 创建带参数的实例
     */
    public static SearchFragment newInstance(Bundle params) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 取出 pageType
        Bundle args = getArguments();
        // Without arguments the method only logs, leaving pageType and the adapter unset.
        if (args == null) {
            DebugUtils.log(new Exception("Error getting arguments from SearchFragment"));
            return;
        }
        pageType = args.getString("pageType");
        Log.d(LOG_TAG, "onAttach " + pageType);
        try {
            // A listener given earlier through setSearchListener takes precedence over the
            // activity.
            if (this.searchListener == null) {
                searchListener = (UserBrandListener) activity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new SearchAdapter2(getActivity());
        adapter.setItemListener(this.searchListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView has not run yet, so progressBar is still null here, and if the history
        // arrives before the view exists the header methods skip their null headerView.
        loadSearchHistory();
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Hides the keyboard on any touch of the list; returning false leaves the touch to the
            // list, so scrolling and clicks still work.
            SysUtilsNew.hideSoftInput(getActivity(), view);
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view built the first time is reused when the fragment's view is recreated; it is
        // detached from its old parent first because a view can have only one parent.
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ViewGroup parent = (ViewGroup) contentView.getParent();
                parent.removeView(contentView);
            }
            return contentView;
        }
        contentView = inflater.inflate(R.layout.search_list, container, false);
        headerView = inflater.inflate(R.layout.search_list_header, null);
        footerView = inflater.inflate(R.layout.listview_footerview, null);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        listView.addHeaderView(headerView);
        // The footer is added as not selectable; the header stays selectable because onItemClick
        // uses position 0 to start a paged search.
        listView.addFooterView(footerView, null, false);
        listView.setOnTouchListener(touchListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // 设置滑动监听器
        listView.setOnScrollListener(scrollListener);
        // 取parent的view
        Fragment parentFragment = getParentFragment();
        // Every search method reads its text from this field, so searches need a parent fragment
        // whose view contains txtSearch.
        if (parentFragment != null) {
            Fragment p = getParentFragment();
            View pv = p.getView();
            searchInput = (EditText) pv.findViewById(R.id.txtSearch);
        }
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressbar);
        searchIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_search);
        searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(), searchIcon.getMinimumHeight());
        return contentView;
    }

    /**
     * 滑动到底部时加载下一页搜索结果
     */
    private EndlessListViewScrollListener scrollListener = new EndlessListViewScrollListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            // Only paged results load more; in history or first keyword results the end of the
            // list does nothing. The flag set here is cleared by the callbacks of
            // searchWithOffset.
            if (searchType == 2) {
                this.setLoading(true);
                showFooterContainer();
                searchWithOffset(nextOffset);
            }
        }
    };

    /**
     * Guards searchByKeyword only, so a second keyword search is ignored until the first one
     * answers; paged loads use the scroll listener's own flag.
     */
    private boolean loading = false;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e(LOG_TAG, "mSearchType " + searchType);
        // Position 0 is the header row, which after a keyword search shows the result title;
        // tapping it hides the title and loads the first page of paged results.
        if (i == 0 && searchType == 1) {
            hideSearchHeader();
            searchWithOffset(0);
        }
    }

    /**
     * 根据关键字进行搜索
     */
    public void searchByKeyword() {
        searchType = 1;
        Log.d(LOG_TAG, "pageType is: " + pageType);

        keyword = searchInput.getText().toString();
        Log.d(LOG_TAG, "name is:" + keyword);
        // An empty query returns before the loading flag is set, though searchType has already
        // become 1.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        if (loading) {
            return;
        }
        this.loading = true;
        // The spinner appears only over an empty list; existing rows stay visible until the reply
        // arrives.
        if (progressBar != null && adapter.getCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }

        ShowDataProvider provider = new ShowDataProvider();
        provider.setListener(new FeedCallback() {
            @Override
            public void onError(Throwable tr) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);

                loading = false;
            }

            @Override
            public void onMapLoaded(List<SearchItem> data, Map<String, String> params) {
                if (getActivity() == null)
                    return;
                Log.d(LOG_TAG, "search data loaded");
                results = data;
                searchParams = params;
                adapter.updateDataWithExtras(data, pageType, false, 1, keyword, params);
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);

                showSearchHeaderFor(pageType, keyword);
                loading = false;
            }
        });
        provider.search(keyword, pageType);
    }

    /**
     * hide the footer container
     */
    private void hideFooterContainer() {
        if (footerView != null) {
            View container = footerView.findViewById(R.id.container);
            container.setVisibility(View.GONE);
        }
    }

    /**
     * show the footer container
     */
    private void showFooterContainer() {
        if (footerView != null) {
            View container = footerView.findViewById(R.id.container);
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            if (longClickGuard.canLongClick()) {
                // The list position counts the header row, so the item sits at i - 1; e.g. a press
                // on the third row (i = 3) uses index 2. Presses on the header (i = 0) or the
                // footer fall outside the range.
                if (results != null && i - 1 >= 0 && i - 1 < results.size()) {
                    SearchItem item = getAdapter().getItem(i - 1);
                    // The row's view class decides which id is used: a user row deletes by uid, a
                    // tag row by brand id; other rows are ignored, yet the press is still
                    // consumed.
                    if (view instanceof SearchUserView)
                        showDeleteHistoryDialog(((User) item.data).uid, i, USER_TYPE);
                    else if (view instanceof SearchCommonView)
                        showDeleteHistoryDialog(((Brand) item.data).id, i, TAG_TYPE);
                }
                return true;
            }
            // Returning false when the guard refuses lets the list treat the press as an ordinary
            // one.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageType = getArguments().getString("pageType");
    }

    /**
     * 读取搜索历史
     */
    public void loadSearchHistory() {
        searchType = 0;
        if (progressBar != null && adapter.getCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // 用户页面的历史记录为 1，其他为 0
        int pageIndex = 0;
        if (TAG_TYPE.equals(pageType))
            pageIndex = 0;
        else if (USER_TYPE.equals(pageType)) {
            pageIndex = 1;
        }
        SearchHistoryManager.loadSearchHistory(pageIndex, new SearchHistoryManager.OnHistoryLoadedListener() {
            @Override
            public void onLoaded(List<SearchItem> params) {
                if (getActivity() == null)
                    return;
                results = params;
                // History is listed with the history flag true, type 0 and an empty keyword; the
                // header shows the history title only when there are entries.
                adapter.updateDataWithExtras(params, pageType, true, 0, "", searchParams);
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (params != null && params.size() > 0)
                    showSearchHeader();
                else if (params == null || params.size() == 0)
                    hideSearchHeader();
            }
        });
    }

    /**
     * 根据偏移进行搜索
     */
    public void searchWithOffset(final int offset) {
        // searchType becomes 2 even when the query is empty and no request is made.
        final String query = searchInput.getText().toString();
        searchType = 2;
        if (TextUtils.isEmpty(query)) {
            return;
        }

        ShowDataProvider provider = new ShowDataProvider();
        provider.setListener(new FeedCallback() {

            @Override
            public void onError(Throwable tr) {
                scrollListener.setLoading(false); // 设置 list view 的 loading 状态为false
                hideFooterContainer();
            }

            @Override
            public void onMapListLoaded(List<SearchItem> data, int nextPageOffset, Map<String, String> params) {
                if (getActivity() == null)
                    return;
                searchParams = params;
                Log.d(LOG_TAG, "onSearchDataLoaded " + data.size());
                // An empty page ends paging quietly, with the no-result toast shown only when
                // nothing at all is listed; nextOffset then keeps its old value.
                if (data.size() == 0) {
                    if (results.size() == 0) {
                        // 输入了关键字但是没有结果
                        Toaster.show(R.string.no_search_result);
                    }
                } else {
                    // Offset 0 starts a new paged listing that replaces results and switches the
                    // adapter to type 2; any other offset appends to results and redraws the
                    // adapter.
                    if (offset == 0) {
                        adapter.setSearchType(2);
                        results = data;
                        adapter.updateDataWithExtras(data, pageType, false, 2, query, params);
                    } else {
                        results.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    nextOffset = nextPageOffset;
                }
                // Both paths hide the footer spinner and clear the scroll listener's loading flag,
                // so the next end of list can fetch again.
                hideFooterContainer();
                scrollListener.setLoading(false); // 设置 list view 的 loading 状态为false
            }
        });
        provider.searchByPage(query, pageType, offset);
    }

    /**
     * Filters followed users on a worker thread instead of asking the server; LocalUserSearchTask
     * hands its matches back on the main thread, where they fill the list like keyword results.
     */
    public void searchLocalUsers() {
        searchType = 1;
        keyword = searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (progressBar != null && adapter.getCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Worker.postWorker(new LocalUserSearchTask(this, keyword));
    }

    /**
     * 显示搜索结果的标题
     *
     * @param type 可取 USER_TYPE TAG_TYPE 两种
     */
    final void showSearchHeaderFor(String type, String keyword) {
        Log.d(LOG_TAG, "set head view 2");
        // Shows the result title formatted with the keyword and hides the history label; a type
        // other than user or tag keeps the title's previous text.
        hideSearchHeader();
        NiceEmojiTextView historyView = (NiceEmojiTextView) headerView.findViewById(R.id.search_history);
        NiceEmojiTextView title = (NiceEmojiTextView) headerView.findViewById(R.id.search_txt);
        if (TAG_TYPE.equals(type))
            title.setText(String.format(getString(R.string.search_by_brand), keyword));
        else if (USER_TYPE.equals(type)) {
            title.setText(String.format(getString(R.string.search_by_user), keyword));
        }
        headerView.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        historyView.setVisibility(View.GONE);
    }

    /**
     * 显示搜索历史的标题
     */
    private void showSearchHeader() {
        // Hides everything first, then shows the history label and keeps the result title hidden.
        hideSearchHeader();
        Log.d(LOG_TAG, "set head view 1");
        if (headerView != null) {
            NiceEmojiTextView historyView = (NiceEmojiTextView) headerView.findViewById(R.id.search_history);
            NiceEmojiTextView title = (NiceEmojiTextView) headerView.findViewById(R.id.search_txt);
            historyView.setText(getString(R.string.search_history));
            headerView.setVisibility(View.VISIBLE);
            historyView.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
        }
    }

    /**
     * hide the search header
     */
    public void hideSearchHeader() {
        Log.d(LOG_TAG, "hide head view");
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
            headerView.findViewById(R.id.search_history).setVisibility(View.GONE);
            headerView.findViewById(R.id.search_txt).setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Any failure while hiding the keyboard is printed and ignored.
            SysUtilsNew.hideSoftInput(getActivity(), searchInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出删除搜索条目的框
     * 此处需要提供 search type
     */
    private void showDeleteHistoryDialog(final long extra, final int position, final String type) {
        // Confirming removes results at position - 1, the same header offset as onItemLongClick,
        // redraws the list and deletes the stored entry by id; the negative button has an empty
        // listener.
        new AlertDialogHelper.AlertDialogBuilder(getChildFragmentManager())
                .setTitle(getString(R.string.del_search_history)).setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                results.remove(position - 1);
                adapter.notifyDataSetChanged();
                SearchHistoryManager.deleteSearchHistory(extra);
            }
        }).setNegativeListener(new AlertDialogHelper.EmptyClickListener()).show();
    }

    /**
     * Works before or after onAttach: an existing adapter gets the listener at once, and otherwise
     * onAttach passes it on when it creates the adapter.
     */
    public void setSearchListener(UserBrandListener listener) {
        this.searchListener = listener;
        if (this.adapter != null) {
            this.adapter.setItemListener(listener);
        }
    }

    public SearchAdapter2 getAdapter() {
        return this.adapter;
    }

    public void setLongClickGuard(LongClickGuard longClickGuard) {
        this.longClickGuard = longClickGuard;
    }

    /**
     * Lets the host decide on each press whether long presses open the delete dialog; false leaves
     * the press unhandled.
     */
    public interface LongClickGuard {
        boolean canLongClick();
    }

}
