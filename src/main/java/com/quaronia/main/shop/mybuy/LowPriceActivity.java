/*
 * Shows a two-column, paged product list whose query comes from the search box, the sort bar and
 * the src extra. Every reload goes through startRefresh: onRefresh resets the paging state, then
 * requestPage asks ShopSkuApi for the first page. Scrolling calls loadNextPage, which requests the
 * page at the stored cursor. Results arrive in onCategoryLoaded, which replaces or appends adapter
 * items, saves the next cursor and toggles the empty view, while onLoadError only clears the busy
 * state. The loading flag, cursor and noMore are shared by these methods and must be reset
 * together before a fresh first page.
 */
package com.quaronia.main.shop.mybuy;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.enumerable.SkuCategoryListData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.mybuy.adapter.LowPriceAdapter;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.views.SkuSortItem;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.actvity_low_price)
public class LowPriceActivity extends TitledActivity {
    @Extra
    String title;
    @ViewById(R.id.search_txt)
    NiceEmojiEditText searchEdit;
    @ViewById(R.id.search_cancel_btn)
    ImageView searchCancelButton;
    @Extra
    String src;
    @Extra
    String typePrice;
    @Extra
    String orderBy;
    @ViewById(R.id.refresh_layout)
    NiceSwipeRefreshLayout refreshLayout;
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.empty_layout)
    NiceEmojiTextView emptyView;
    @ViewById(R.id.layout_sort)
    SkuSortItem sortLayout;
    private LowPriceAdapter adapter;
    /**
     * Empty means the next response is treated as the first page. Otherwise it holds the server's
     * next cursor, and the response is appended.
     */
    private String cursor = "";
    /**
     * Set once a response carries an empty next cursor. It stops loadNextPage until onRefresh
     * clears it.
     */
    private boolean noMore = false;
    /**
     * True while a request is in flight. requestPage ignores calls while it is set.
     */
    private boolean loading = false;
    /**
     * Kept so onRefresh can dispose the in-flight request before a new first page is requested, so
     * its result is no longer delivered.
     */
    private Disposable pendingRequest;
    private SkuSortItem.EmptySortListener sortListener = new SkuSortItem.EmptySortListener() {
        @Override
        public Map<String, String> getExtraParams() {
            Map<String, String> params = new HashMap<>();
            // Sort bar requests carry the same src value as the list request.
            params.put("src", src);
            return params;
        }

        @Override
        public void onFilterParamChanged(SkuFilterParam param) {
            // The title follows the chosen sort item and replaces the title extra shown at start.
            setCenterTitle(sortLayout.getTitle());
            reload();
        }
    };

    private void hideKeyboard() {
        // Hides and unfocuses only when the keyboard is up, so calling it with the keyboard closed
        // does nothing.
        if (SysUtilsNew.isKeyboardShowed(searchEdit)) {
            SysUtilsNew.hideSoftInput(this, searchEdit);
            searchEdit.clearFocus();
        }
    }

    protected EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener() {

        @Override
        public void onFirstVisibleItem(int firstVisibleItem) {
        }

        @Override
        public void onLoadMore(int currentPage, int totalItemsCount) {
            // Ignores currentPage and totalItemsCount. Paging relies solely on the stored cursor.
            loadNextPage();
        }

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
        }
    };
    /**
     * Pull-to-refresh goes through the same startRefresh path as every other reload.
     */
    protected SwipeRefreshLayout.OnRefreshListener refreshListener = () -> onRefreshRequested();
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The cancel button shows only while there is text to clear.
            searchCancelButton.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
            // Each edit, including clearing the box, restarts the list from the first page with
            // the new query.
            reload();
        }
    };

    private TextView.OnEditorActionListener editorActionListener = (textView, actionId, event) -> {
        // An empty query does not reload on the IME action. The keyboard is hidden either way, and
        // returning true consumes the action.
        if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
            reload();
        }
        SysUtilsNew.hideSoftInput(LowPriceActivity.this, searchEdit);
        return true;
    };

    private Consumer<SkuCategoryListData> dataConsumer = data -> onCategoryLoaded(data);
    private Consumer<Throwable> errorConsumer = e -> onLoadError(e);

    /**
     * Exceptions thrown while applying a page are caught and printed. The busy state and spinner
     * are still cleared, so the list can load again.
     */
    private void onCategoryLoaded(SkuCategoryListData data) throws Exception {
        try {
            List<IndexedItem> items = new ArrayList<>();

            // The card style flag is taken from each page, so the most recent response sets it.
            adapter.setNewGoodsCardStyle(data.newStyle);
            // A null items list is treated as an empty page.
            if (data.items != null) {
                items.addAll(data.items);
            }

            // Example: after a refresh the cursor is "", so this page replaces the list. If its
            // next value is "p2", the following response is appended instead.
            if (TextUtils.isEmpty(cursor)) {
                adapter.update(items);
            } else {
                adapter.append(items);
            }
            // The cursor is overwritten only after the items are placed, because the branch above
            // depends on its old value.
            cursor = data.next;
            // A null or empty next cursor marks the last page.
            if (TextUtils.isEmpty(cursor)) {
                noMore = true;
            }

            loading = false;
            refreshLayout.setRefreshing(false);
            // The empty view appears only when paging has ended with no items. An empty first page
            // that still has a next cursor keeps it hidden.
            if (noMore && adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The cursor and noMore are left unchanged, so the next scroll-triggered load retries the same
     * page.
     */
    private void onLoadError(Throwable e) throws Exception {
        try {
            loading = false;
            refreshLayout.setRefreshing(false);
            ToastUtils.show(this, R.string.network_error);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters. onRefresh must clear loading and the cursor before requestPage runs, or the
     * guard would skip the call or the response would be appended.
     */
    private void startRefresh() {
        refreshLayout.setRefreshing(true);
        onRefresh();
        requestPage();
    }

    private void reload() {
        // Scrolls to the top first, so the replaced first page is shown from its start.
        recyclerView.scrollToPosition(0);
        startRefresh();
    }

    @AfterViews
    protected void initViews() {
        initTitleBar();
        setCenterTitle(title);
        // The sort bar preselects its position from the orderBy extra.
        sortLayout.setLeastSortSelectPosition(orderBy);
        this.searchEdit.addTextChangedListener(searchTextWatcher);
        this.searchEdit.setOnEditorActionListener(editorActionListener);
        adapter = new LowPriceAdapter();
        // Resets the paging state before the list is set up, while no request is in flight yet.
        onRefresh();
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(new SpacesItemDecoration());
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setStartDependView(recyclerView);
        // After each full data change, a zero-distance scroll is passed to the scroll listener, so
        // its handling runs without the user scrolling.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                scrollListener.onScrolled(recyclerView, 0, 0);
            }
        });
        // When the new adapter holds no items, the first page is fetched with the auto-refresh
        // indicator shown.
        if (adapter != null && adapter.getItemCount() == 0) {
            refreshLayout.setEntryAutoRefresh();
            startRefresh();
        }
        sortLayout.setOnSelectSortItemListener(this.sortListener);
        // Any src other than exactly "all", including a null src, switches the sort bar's filter
        // style.
        if (!TextUtils.equals(src, "all")) {
            sortLayout.updateFilterStyle(false, true);
        }
    }

    protected void requestPage() {
        // Drops overlapping calls, for example a scroll-triggered load while a refresh request is
        // in flight.
        if (loading) {
            return;
        }
        loading = true;
        // The query combines the search text, the cursor (empty for the first page), the sort
        // bar's tab and filter, and src.
        pendingRequest = ShopSkuApi.getCommonList(searchEdit.getText().toString(), cursor, sortLayout.getTab(), sortLayout.getFilterParam(), src)
                .subscribe(dataConsumer, errorConsumer);
        // The subscription is also registered with the activity through addDisposable.
        addDisposable(pendingRequest);
    }

    @Click(R.id.search_cancel_btn)
    protected void onClearClick() {
        // Clearing the text fires the text watcher, which hides this button and reloads the list.
        searchEdit.setText("");
        hideKeyboard();
    }

    public void loadNextPage() {
        if (noMore) {
            return;
        }
        requestPage();
    }

    protected void onRefresh() {
        // Disposing the previous request stops its consumers from running, so a stale page cannot
        // overwrite the reset list.
        if (pendingRequest != null) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
        cursor = "";
        noMore = false;
        loading = false;
    }

    private void onRefreshRequested() { startRefresh();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans, matching SpacesItemDecoration, which treats span index 0 as the left column
        // and any other index as the right.
        return new GridLayoutManager(this, 2);
    }

    /**
     * Two-column grid: 12dp outer margins and a 12dp gutter split between the columns.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = layoutParams.getSpanIndex();
            int left;
            int right;
            int top = 0;
            // Rows are separated only by a bottom offset. Top is 0, so the first row has no space
            // above it.
            int bottom = ScreenUtils.dp2px(12);
            if (spanIndex == 0) {
                left = ScreenUtils.dp2px(12);
                // 12 / 2 is integer division and gives 6dp on the inner side of each column, so
                // two adjacent cards end up 6 + 6 = 12dp apart.
                right = ScreenUtils.dp2px(12 / 2);
            } else {
                left = ScreenUtils.dp2px(12 / 2);
                right = ScreenUtils.dp2px(12);
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }
}
